/*
 * Collects the view model's album photos into an AlbumListCollector until the flow ends.
 */
package com.jalralio.member.profile.ui.detail

class ObserveAlbumCollector(private val activity: MemberDetailActivity) {
    suspend fun observe() {
        activity.viewModel.getAlbumPhotos().collect(AlbumListCollector(activity))
    }
}

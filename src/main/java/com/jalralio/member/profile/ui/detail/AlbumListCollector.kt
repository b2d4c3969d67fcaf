/*
 * Forwards each album list emitted by a flow straight to the activity's renderAlbumList, with no
 * filtering or change to the list.
 */
package com.jalralio.member.profile.ui.detail

import com.obrovan.data.member_info.bean.MemberAlbumBean
import kotlinx.coroutines.flow.FlowCollector

class AlbumListCollector(private val activity: MemberDetailActivity) : FlowCollector<List<MemberAlbumBean>> {
    override suspend fun emit(value: List<MemberAlbumBean>) {
        onAlbumsLoaded(value)
    }

    private suspend fun onAlbumsLoaded(albumList: List<MemberAlbumBean>) {
        activity.renderAlbumList(albumList)
    }
}

/*
 * Feeds each friend gift effect message to GifEffectCollector for animation.
 */
package com.jalralio.feature.live.room

// 小礼物特效
suspend fun initViewModel16(fragment: LiveRoomFragment) {
    fragment.mRoomViewModel.friendGifEffect().collect(GifEffectCollector(fragment))
}

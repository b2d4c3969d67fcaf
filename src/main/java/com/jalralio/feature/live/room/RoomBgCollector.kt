/*
 * Sets the live room background from each room extension value, after logging its three candidate
 * URLs. A null value is only logged. At most one background kind is applied, in priority order: an
 * MP4 effect, then an SVGA animation, then a static image. If all three URLs are null or empty,
 * nothing changes.
 */
package com.jalralio.feature.live.room

import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.core.effect.view.bean.EffectFileType
import com.obrovan.core.liveroom.repo.bean.LiveRoomExt
import effect.EffectRequest
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import liveroom.roomLogger
import java.net.URL

class RoomBgCollector(private val fragment: LiveRoomFragment) : FlowCollector<LiveRoomExt?> {

    override suspend fun emit(value: LiveRoomExt?) {
        applyRoomBackground(value)
    }

    private fun applyRoomBackground(value: LiveRoomExt?) {
        roomLogger.i(LiveRoomFragment.TAG, "live_bg -> initViewModel :::: liveRoomBg :: roomBgSvgaUrl = ${value?.roomBgSvgaUrl}, roomBgImgUrl = ${value?.roomBgImgUrl}, roomBgMp4Url = ${value?.roomBgMp4Url}")
        value?.run {
            when {
                !roomBgMp4Url.isNullOrEmpty() -> {
                    // The MP4 plays in a loop on the effect view, with its scene tagged as
                    // "LiveRoomFragment".
                    fragment.mBinding.roomBgEffectView.execute(EffectRequest().also { request: EffectRequest ->
                        request.urls = listOf(roomBgMp4Url.orEmpty())
                        request.loop = true
                        request.type = EffectFileType.MP4
                        request.scene = "LiveRoomFragment"
                    })
                }

                // Example: with no MP4 URL but both SVGA and image URLs set, only this SVGA branch
                // runs.
                !roomBgSvgaUrl.isNullOrEmpty() -> {
                    // A malformed URL string makes the URL constructor throw
                    // MalformedURLException, which propagates out of emit.
                    fragment.mBinding.roomBgSvgaView.showEffectFromUrl((URL(
                        roomBgSvgaUrl
                    )), null)
                    fragment.mBinding.roomBgSvgaView.setmLoops(-1)
                }

                !roomBgImgUrl.isNullOrEmpty() -> {
                    ImageLoader.loadUrlOptions(
                        fragment.mBinding.roomBgImageView,
                        roomBgImgUrl,
                        scaleType = ImageScaleType.CENTER_CROP
                    )
                }
            }
        }
    }

}

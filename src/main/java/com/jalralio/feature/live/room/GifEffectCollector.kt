/*
 * Plays a small gift animation between two room members for each non-null gift effect message. It
 * looks up the sender and receiver through the room view model and turns each into a target view
 * via the fragment. It loads the gift icon into both the audio and the video icon views, then
 * enqueues at most one transition on the shared TransitionQueue.
 */
package com.jalralio.feature.live.room

import com.obrovan.core.liveroom.repo.bean.FriendGifEffectMsg
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector
import transition.AnimationData
import transition.TransitionQueue

class GifEffectCollector(private val fragment: LiveRoomFragment) : FlowCollector<FriendGifEffectMsg?> {

    override suspend fun emit(value: FriendGifEffectMsg?) {
        playGiftEffect(value)
    }

    private fun playGiftEffect(value: FriendGifEffectMsg?) {
        if (value != null) {
            val senderMember = fragment.mRoomViewModel.findMember(value.memberId)
            val targetMember = fragment.mRoomViewModel.findMember(value.targetId)
            val senderTarget = fragment.getTargetView(senderMember)
            val receivedTarget = fragment.getTargetView(targetMember)
            ImageLoader.load(fragment.mBinding.audioGiftIcon, value.giftIcon)
            ImageLoader.load(fragment.mBinding.videoGiftIcon, value.giftIcon)
            // The sender target's first value picks the icon view: "video" uses the video icon and
            // "audio" the audio icon. A null sender target or any other value enqueues nothing,
            // though both icons have already been loaded.
            when {
                senderTarget?.first == "video" -> {
                    //播小礼物
                    TransitionQueue.enqueue(
                        AnimationData(
                            senderTarget,
                            receivedTarget,
                            fragment.mBinding.videoGiftIcon
                        )
                    )
                }
                senderTarget?.first == "audio" -> {
                    TransitionQueue.enqueue(
                        AnimationData(
                            senderTarget,
                            receivedTarget,
                            fragment.mBinding.audioGiftIcon
                        )
                    )
                }
                else -> {

                }
            }
        }
    }

}

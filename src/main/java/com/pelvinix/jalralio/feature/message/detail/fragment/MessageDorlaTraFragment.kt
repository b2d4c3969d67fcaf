/*
 * Shows a pairing seat widget inside a message detail screen, driven by the parent fragment's
 * conversation state and this fragment's own seat view model. The conversation target id and
 * pendant-update messages from the message service both trigger a seat fetch. The resulting seat
 * state either hides the root view or shows it in one of two layouts. One layout loops a single
 * effect keyed by friendFireId; the other shows two circular avatars with stacked effects. Tapping
 * the seat opens a transparent web page when a detail URL exists, and otherwise a lighting or gray
 * tip dialog.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core2.setSafeClickListener
import com.pelvinix.jalralio.feature.message.detail.bean.cp.MessageCpEffect
import com.pelvinix.jalralio.feature.message.detail.dialog.MessageCpTipGrayDialog
import com.pelvinix.jalralio.feature.message.detail.dialog.MessageCpTipLightingDialog
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.data.message.bean.im.UpdateConversationFriendPendant
import app.databinding.GiftEffectBinding
import app.image.ImageLoader
import kotlinx.coroutines.launch
import app.feature.core.MessageDetailLog
import app.message2.MessageManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.message.MessageCpSeatState
import text.isNullOrEmpty
import message.detail.viewmodel.MessageCpSeatViewModel
import message.detail.viewmodel.MessageViewModel

internal class MessageDorlaTraFragment : Fragment() {
    private val TAG = MessageDorlaTraFragment::class.java.simpleName
    /**
     * Kept across view recreation, so a second onCreateView reuses the same views and does not
     * launch the collectors again.
     */
    private var binding: GiftEffectBinding? = null

    /**
     * Scoped to the parent fragment, so the conversation state and ids are the ones the enclosing
     * screen already holds.
     */
    private val messageViewModel: MessageViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Scoped to this fragment through Koin, so the seat state lives only as long as this fragment.
     */
    private val cpSeatViewMode: MessageCpSeatViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // initViewModel runs only on the first inflation; calling it again would stack duplicate
        // collectors on the fragment-wide lifecycleScope.
        if (binding == null) {
            binding = GiftEffectBinding.inflate(inflater, container, false)
            initViewModel()
        }
        return binding?.root
    }

    private fun initViewModel() {
        // The three collectors run in parallel children and are suspended while the fragment is
        // below STARTED.
        lifecycleScope.launchWhenStarted {

            launch {
                // Each new conversation emission refetches the seat for its target id.
                messageViewModel.conversationState.collect {
                    val targetId = it.targetId
                    MessageDetailLog.logger.d(TAG, "messageViewModel.conversation targetId = $targetId")
                    cpSeatViewMode.fetchCpSeat(targetId)
                }
            }

            launch {
                cpSeatViewMode.seatState.collect { seatState ->
                    when (seatState) {
                        is MessageCpSeatState.SeatStateShow -> {
                            showCpSeat(seatState)
                        }

                        is MessageCpSeatState.SeatStateIdle -> {
                            hideCpSeat()
                        }
                    }
                }
            }

            // When messageService is null, the safe calls skip the collect and this child finishes
            // at once.
            launch {
                val messageService = MessageManager.messageService
                messageService?.fetchLatestMessage()?.collect { latestMsg ->
                    if (latestMsg is UpdateConversationFriendPendant) {
                        MessageDetailLog.logger.d(TAG, "UpdateConversationFriendPendant ${latestMsg.targetId}")
                        // Only pendant updates for the conversation on screen trigger a refetch;
                        // updates for other targets are ignored.
                        if (latestMsg.targetId == messageViewModel.targetId) {
                            cpSeatViewMode.fetchCpSeat(latestMsg.targetId ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun hideCpSeat() {
        // GONE rather than INVISIBLE, so the hidden seat takes no layout space.
        binding?.root?.visibility = View.GONE
    }

    private fun showCpSeat(seatState: MessageCpSeatState.SeatStateShow) {
        val fireFriendId = seatState.friendFireId
        val isLight = seatState.isLighting
        val popText = seatState.popText
        val popTitle = seatState.popTitle
        val popNotice = seatState.popNotice
        val bottomText = seatState.popButtonText
        val effectId = seatState.skinId
        val leftEffect = seatState.memberEffect
        val rightEffect = seatState.targetEffect
        val leftAvatar = seatState.memberAvatarUrl
        val rightAvatar = seatState.targetAvatarUrl

        // A positive friendFireId selects the single looping-effect layout; zero or negative falls
        // through to the avatar layout.
        if (fireFriendId > 0) {
            binding?.root?.visibility = View.VISIBLE
            // INVISIBLE keeps the avatar container's space, so the looping effect lays out at the
            // same size.
            binding?.container?.visibility = View.INVISIBLE
            binding?.effectLeft?.visibility = View.VISIBLE
            binding?.effectLeft?.playWithCallbacks({
                id = fireFriendId.toString()
                loop = true
                // A fresh timestamp name is used on each play.
                fileName = "${System.currentTimeMillis()}"
                scene = EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
            }, {
                setErrorCallback { error, _, _ ->
                    MessageDetailLog.logger.d(TAG, "friendFireId error = ${error.message}")
                }
                setStartCallback { _, res ->
                    MessageDetailLog.logger.d(TAG, "friendFireId start ${res?.resourceUrl} ")
                }
                setSuccessCallback { _, _ ->
                    MessageDetailLog.logger.d(TAG, "friendFireId onEnd ")
                }
            })
        } else {
            // The root is not made visible here; setCpState does that only when the bottom effect
            // starts.
            binding?.container?.visibility = View.VISIBLE
            binding?.effectLeft?.visibility = View.INVISIBLE
            setCpState(effectId, leftAvatar, rightAvatar, leftEffect, rightEffect)
        }
        // Switches the accessibility label between the lit and gray variants.
        binding?.floatLayout?.contentDescription = if (isLight) "私聊好友座_点亮" else "私聊好友座_置灰"
        // Each showCpSeat call replaces the listener, so a tap always uses the latest seat state
        // captured here.
        binding?.floatLayout?.setSafeClickListener {
            val friendGradeDetail = seatState.friendGradeDetail
            MessageDetailLog.logger.d(TAG, "friendGradeDetail = $friendGradeDetail")
            if (!isNullOrEmpty(friendGradeDetail)) {
                val targetId = messageViewModel.targetId
                val cHatId = messageViewModel.conversationId
                // Query parameters are appended with & when the URL already has a query, or start
                // one with ? otherwise. For example, "/grade?a=1" becomes
                // "/grade?a=1&target_id=7&chat_id=9", and "/grade" becomes
                // "/grade?target_id=7&chat_id=9".
                if (friendGradeDetail!!.contains("?")) {
                    Router.navigateWithParams(
                        "/webview/transparent",
                        "page_url" to "$friendGradeDetail&target_id=$targetId&chat_id=$cHatId"
                    )
                } else {
                    Router.navigateWithParams(
                        "/webview/transparent",
                        "page_url" to "$friendGradeDetail?target_id=$targetId&chat_id=$cHatId"
                    )
                }
            } else {
                // With no detail URL, the tip dialog receives the same values that were read from
                // the seat state above.
                showCpSeatTipDialog(isLight, popText, popTitle, popNotice, bottomText, effectId, leftEffect, rightEffect, leftAvatar, rightAvatar)
            }
        }
    }

    private fun setCpState(
        effectId: String,
        leftAvatar: String,
        rightAvatar: String,
        leftEffect: MessageCpEffect?,
        rightEffect: MessageCpEffect?
    ) {
        // Both avatars are loaded as circles into the fixed left and right slots.
        ImageLoader.loadUrlOptions(binding?.stateLeft, leftAvatar, circle = true)
        ImageLoader.loadUrlOptions(binding?.stateRight, rightAvatar, circle = true)
        MessageDetailLog.logger.d(TAG, "messageCpEpv setCpState ,id = $effectId")
        binding?.effectBottom?.playWithCallbacks({
            id = effectId
            scene = EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
        }, {
            // The root becomes visible only once the bottom effect starts, so a failed bottom
            // effect leaves the root in its earlier visibility.
            setStartCallback { request, res ->
                MessageDetailLog.logger.d(TAG, "messageCpEpv onStart ,res = ${res?.resourceUrl}")
                binding?.root?.visibility = View.VISIBLE
                if (leftEffect != null) {
                    // The member's effect plays on effectCenter, not effectLeft, which is reserved
                    // for the friendFireId layout.
                    binding?.effectCenter?.playWithRequestConfig {
                        id = leftEffect.id
                        // The file name is built from the effect id, for example an id of 12 gives
                        // "avatar_gift_id_12.svga".
                        name = "avatar_gift_id_${leftEffect.id}.svga"
                        scene = EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
                    }
                }
                if (rightEffect != null) {
                    binding?.effectRight?.playWithRequestConfig {
                        id = rightEffect.id
                        name = "avatar_gift_id_${rightEffect.id}.svga"
                        scene = EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
                    }
                }

            }
            // Errors are only logged; no fallback view is shown.
            setErrorCallback { error, request, res ->
                MessageDetailLog.logger.d(
                    TAG,
                    "messageCpEpv onError ${error.message} " + ",res = ${res?.resourceUrl}"
                )
            }
        })
    }


    private fun showCpSeatTipDialog(
        isLighting: Boolean,
        popText: String,
        popTitle: String,
        popNotice: String,
        popButtonText: String,
        effectId: String,
        selfEffect: MessageCpEffect?,
        targetEffect: MessageCpEffect?,
        selfAvatar: String,
        targetAvatar: String
    ) {
        // Without an attached activity, no dialog is shown and the tap does nothing.
        activity?.let {
            val tipBuilder = if (isLighting) {
                MessageCpTipLightingDialog.LightingBuilder(it)
            } else {
                MessageCpTipGrayDialog.GrayBuilder(it)
            }
            // Both builder types are configured through the same chain, and build() yields the
            // dialog that is then shown.
            val dialogBuilder = tipBuilder.setSubtitle(popText)
                .setTitleText(popTitle)
                .setPopNotice(popNotice)
                .setBottomText(popButtonText)
                .setEffectId(effectId)
                .setMainEffect(selfEffect)
                .setSecondaryEffect(targetEffect)
                .setLeftAvatarUrl(selfAvatar)
                .setRightAvatarUrl(targetAvatar)
                .build()

            dialogBuilder.show()
        }

    }

    override fun onDestroy() {
        // The listener is cleared before cancel so that the cancelled playback does not reach the
        // start callback, which touches binding.
        binding?.effectBottom?.setListener(null)
        // All four effect views are stopped here, because the binding outlives individual views
        // and is released only with the fragment.
        binding?.effectBottom?.cancel()
        binding?.effectRight?.cancel()
        binding?.effectCenter?.cancel()
        binding?.effectLeft?.cancel()
        super.onDestroy()
    }

}

/*
 * Renders an occupied seat: the member's avatar with its wreath and medal decoration, the seat
 * number, a mic icon, a speaking animation and a badge icon. bind fills these from a LiveMember
 * and its extra map, splitting the work between bindAvatar and bindMicState; the adapter calls it
 * on both full and payload binds. The avatar view's tag records the last applied wreath, so repeat
 * binds leave a running wreath alone, and clearAvatarTag resets it when the view detaches.
 */
package audio.mic.seat

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.effects.GiftEffectBinding
import app.image.ImageLoader
import app.live.click.ItemClickListener
import app.live.model2.LiveMember
import com.obrovan.core.effect.view.analysis.EffectEventScene
import feature.live.audiomic.LiveAudioMicFeature.audioMicFlag
import live.effect.EffectCallback
import live.repo.LiveStreamState
import oi.LuckyGoldResources
import text.isNullOrEmpty
import java.lang.ref.WeakReference
import java.net.URL

class SeatViewHolder(private val binding: GiftEffectBinding, private val listenerRef: WeakReference<ItemClickListener?>) :
    RecyclerView.ViewHolder(binding.root) {

    private val logTag = SeatViewHolder::class.java.simpleName

    fun bind(seat: Int, member: LiveMember, scene: String?) {
        audioMicFlag.v(logTag, "bind :: member = $member")
        val avatarUrl = member.member.avatar
        val effectId = member.member.svgaLevel
        val effectName = member.member.svgaName
        val effectUrl = member.member.effectUrl
        val placeHolder = member.member.decorate
        // Missing or non-string extras fall back to an empty medal suit and mic icon; micEffect
        // stays null so bindMicState can use a bundled animation instead.
        val medalSuit = member.extra["medalSuit"] as? String ?: ""
        bindAvatar(seat, avatarUrl, effectId, effectName, effectUrl, placeHolder, medalSuit)

        val micSeat = member.mic.micId
        val muted = member.mic.mute
        val isSpeaking = member.mic.speaking
        val gender = member.member.gender
        val micIcon = member.extra["micIcon"] as? String ?: ""
        val micEffect = member.extra["micEffect"] as? String
        bindMicState(micSeat, muted, isSpeaking, gender, micIcon, micEffect)

        binding.iconB.isVisible = !member.member.badge.isNullOrEmpty()
        ImageLoader.loadUrlOptions(binding.iconB, member.member.badge)

        binding.root.contentDescription = "语音麦头像"
        // Set on every bind, so a click reports the member from the latest bind rather than the
        // one first shown.
        binding.root.setOnClickListener {
            listenerRef.get()?.click(member.mic.micId, member)
        }
    }

    fun clearAvatarTag() {
        binding.avatarView.tag = null
    }

    fun stopGiftEffect() {
        binding.giftPlayer.clear()
    }

    private fun bindAvatar(
        seat: Int,
        avatarUrl: String,
        effectId: Int,
        effectName: String,
        effectUrl: String,
        placeHolder: String,
        medalSuit: String
    ) {
        binding.avatarView.setAvatar(avatarUrl)

        // For example, seat 2 with effect name crown gives the tag 2-crown; the wreath is hidden
        // and reset only when this differs from the stored tag, so a rebind for an unchanged
        // member does not restart it.
        val avatarTag = "$seat-$effectName"
        if (avatarTag != binding.avatarView.tag) {
            binding.avatarView.hideWreath()
            binding.avatarView.setWreath(EffectCallback.WreathRes(
                effectId,
                effectName,
                effectUrl,
                placeHolder,
                EffectEventScene.buildEventKey(
                    LiveStreamState.getModeLabel(),
                    EffectEventScene.Widget.AUDIO_MIC
                )
            ))
            binding.avatarView.tag = avatarTag
        }

        binding.avatarView.setMedalSuit(medalSuit)
    }

    private fun bindMicState(seat: Int, muted: Boolean, isSpeaking: Boolean, gender: Int, micIcon: String, micEffect: String?) {
        binding.nameText.text = "$seat"

        // A non-empty icon URL overrides the gender icons; otherwise gender 0 gets the male icon
        // and any other value the female one, with the shared muted icon used in either case when
        // muted.
        if (!micIcon.isNullOrEmpty()) {
            ImageLoader.loadUrlOptions(binding.iconA, micIcon)
        } else {
            if (gender == 0) {
                // 男性
                binding.iconA.setImageResource(if (muted) LuckyGoldResources.micMuted else LuckyGoldResources.micMale)
            } else {
                // 女性及其他
                binding.iconA.setImageResource(if (muted) LuckyGoldResources.micMuted else LuckyGoldResources.micFemale)
            }
        }

        if (muted) {
            binding.svgImage.stopAnimation(true)
        } else {
            if (isSpeaking) {
                // Starting only when nothing is loading keeps repeated speaking updates from
                // restarting the animation; it plays once and clears when stopped, and a micEffect
                // URL takes precedence over the gender asset.
                if (!binding.svgImage.loading()) {
                    binding.svgImage.setmLoops(1)
                    binding.svgImage.clearsAfterStop = true
                    if (!micEffect.isNullOrEmpty()) {
                        binding.svgImage.showEffectFromUrl(URL(micEffect), null)
                    } else {
                        binding.svgImage.showEffect(if (gender == 0) "audio_male_speaking.svga" else "audio_female_speaking.svga")
                    }
                }
            } else {
                binding.svgImage.stopAnimation(true)
            }
        }
    }
}

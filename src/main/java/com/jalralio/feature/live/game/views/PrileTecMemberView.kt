/*
 * A FrameLayout that inflates a chat-item layout into itself and shows one member's avatar,
 * nickname and status badge. updateStatus records the status and sets the badge image, badge
 * visibility and whole-view alpha, while setMemberInfo fills the avatar and name. The two calls
 * touch different views and may be made in either order.
 */
package com.jalralio.feature.live.game.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding6.ChatItemBinding
import app.image.ImageLoader
import app.live.model2.LiveMember
import resources.Drawables

// defStyleAttr is accepted but not passed on to FrameLayout
class PrileTecMemberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs) {
    private lateinit var binding: ChatItemBinding

    init {
        // attachToRoot is true, so the inflated layout becomes this view's child; binding must be
        // set here before either update method runs.
        binding = ChatItemBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * Holds the last status given to updateStatus, including values the when ignores.
     */
    var mStatus: Int = 0

    /**
     * Status 0 shows the default badge, 1 the active badge (type 0 one image, any other type the
     * alternate), 2 hides the badge and dims to 0.5; any other value changes only mStatus and
     * keeps the previous look.
     */
    fun updateStatus(status: Int, type: Int) {
        this.mStatus = status
        when (status) {
            0 -> {
                // Alpha is reset here because status 2 leaves the view at 0.5.
                binding.root.alpha = 1F
                binding.badgeView.visibility = VISIBLE
                binding.badgeView.setImageResource(Drawables.bg_live_pk_member_status_default)
            }

            1 -> {
                binding.root.alpha = 1F
                binding.badgeView.visibility = VISIBLE
                if (type == 0) {
                    binding.badgeView.setImageResource(Drawables.bg_live_pk_member_status_active)
                } else {
                    binding.badgeView.setImageResource(Drawables.bg_live_pk_member_status_active_other)
                }
            }

            2 -> {
                binding.badgeView.visibility = GONE
                binding.root.alpha = 0.5F
            }
        }
    }


    /**
     * A null member or inner member passes null to ImageLoader.loadUrl and sets the name text to null.
     */
    fun setMemberInfo(member: LiveMember?) {
        // The avatar is loaded with isCircle set to true.
        ImageLoader.loadUrl(binding.avatarView, member?.member?.avatar, isCircle = true)
        binding.nameView.text = member?.member?.nickname
    }
}

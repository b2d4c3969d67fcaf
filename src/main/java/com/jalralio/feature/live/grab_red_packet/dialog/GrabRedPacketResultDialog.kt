/*
 * Shows the result of grabbing a red packet as a full-width dialog that cannot be cancelled,
 * configured from values read lazily out of the fragment's arguments. onCreateView inflates the
 * binding once and calls initView. initView picks the success or failure art and shows the coin
 * count only on success. It also hides the follow row when the sender is already followed.
 * Pressing OK sends a follow request for targetId with the current room details when that row is
 * visible and checked, then dismisses.
 */
package com.jalralio.feature.live.grab_red_packet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util2.dpToPx
import app.di5.ImSdkHolder
import widget.setTextFromResource
import live.repo.LiveStreamState
import resources.DrawableRes
import resources.StringRes
import databinding.GrabRedPacketResultBinding

/**
 * 抢红包结果弹窗
 */
class GrabRedPacketResultDialog: DialogFragment() {
    private var binding: GrabRedPacketResultBinding? = null
    /**
     * Each value is read from arguments once, on first access; a missing Bundle or key gives
     * false, 0 or an empty string.
     */
    private val success: Boolean by lazy { arguments?.getBoolean("success") ?: false }
    private val coinsCount: Int by lazy { arguments?.getInt("coinsCount") ?: 0 }
    private val targetId: String by lazy { arguments?.getString("targetId") ?: "" }
    private val hasFollowedSender: Boolean by lazy { arguments?.getBoolean("hasFollowedSender") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflating only while binding is null means initView runs once per instance, and later
        // calls return the same root.
        if (binding == null) {
            binding = GrabRedPacketResultBinding.inflate(inflater, container, false)
            initView()            
        } 
        return binding?.root
    }

    private fun initView() {
        binding?.let { b ->
            b.root.setBackgroundResource(if (success) DrawableRes.bgResultSuccess else 0)
            b.ivResult.setImageResource(if (success) DrawableRes.iconSuccess else DrawableRes.iconFailure)
            b.tvResultText.setTextFromResource(if (success) StringRes.textSuccess else StringRes.textFailure)

            b.tvCoins.visibility = if (success) View.VISIBLE else View.GONE
            b.tvCoins.text = coinsCount.toString()

            b.btnClose.setOnClickListener { dismiss() }
            b.btnOk.setOnClickListener {
                // Requiring the row to be visible means no follow request is sent for a sender who
                // is already followed.
                if (b.cbFollow.isChecked && b.followLayout.isVisible) {
                    val room = LiveStreamState.room
                    ImSdkHolder.getFriendRelationService()?.follow(
                        targetId,
                        "live_room",
                        room?.mode ?: 0,
                        room?.roomId.toString(),
                        room?.liveId.toString()
                    ){}
                }
                dismiss()
            }
            // The box starts checked, so pressing OK follows the sender unless the user unchecks
            // it.
            b.cbFollow.isChecked = true
            b.cbFollow.setOnCheckedChangeListener { _, isChecked -> b.cbFollow.isChecked = isChecked}
            // Tapping the label toggles the checkbox as well.
            b.tvFollowLabel.setOnClickListener { b.cbFollow.isChecked = !b.cbFollow.isChecked }
            b.followLayout.isVisible = !hasFollowedSender
            // 已关注
            if (hasFollowedSender) {
                // With the follow row gone, OK gets a 24dp bottom margin and the result icon a
                // 36dp top margin.
                b.btnOk.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.bottomMargin = 24.dpToPx()
                }

                b.ivResult.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    this.topMargin = 36.dpToPx()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // A transparent window background lets the layout's own background and shape show.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // setLayout applies the match-parent width and wrap-content height to the
                    // window.
                    setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            setCanceledOnTouchOutside(false)
            // Back presses and outside taps are ignored, so only the close or OK button ends the
            // dialog.
            setCancelable(false)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The guard skips adding this instance when it is already added or already has a dialog.
        if (!isAdded && dialog == null) {
            manager.beginTransaction().apply {
                add(this@GrabRedPacketResultDialog, tag)
                commit()
            }
        }
    }
}

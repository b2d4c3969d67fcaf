/*
 * A dialog fragment that shows a red packet's sender nickname, avatar and an optional countdown,
 * and lets the user press a grab button. Pressing grab disables the button and asks the view model
 * to grab the packet by its id. initData collects the view model's result and chooses a follow-up
 * dialog from the outcome: a success result carrying the coin count, an already-grabbed result, or
 * a join-family dialog when the packet is exhausted. It then shows that dialog, waits 500 ms and
 * dismisses itself. The binding is created once, so initView and initData run only on the first
 * view creation.
 */
package com.jalralio.feature.live.grab_red_packet.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import countdown.FormattedCountdown
import databinding.GrabRedPacketBinding
import app.image.ImageLoader
import com.obrovan.base.media.imageloader.CacheType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import redpacket.GrabRedPacketData
import feature.live.redpacket.GrabRedPacketViewModel

/**
 * 抢红包对话框（通用）
 */
class GrabRedPacketDialog : DialogFragment() {
    /**
     * Read lazily from the arguments under "KEY_DATA"; when it is null, every use below falls back
     * to an empty string, id 0 or countdown 0.
     */
    private val mGrabRedPacketData: GrabRedPacketData? by lazy { arguments?.getParcelable("KEY_DATA") }
    private var binding: GrabRedPacketBinding? = null
    private val viewModel: GrabRedPacketViewModel by viewModel()
    /**
     * Called for every value the result flow emits, null included, before the outcome is checked.
     */
    var onGrabRedPacketFinish: (() -> Unit)? = null
    private var timer: CountDownTimer? = null

    private fun initData() {
        // launchWhenResumed pauses collection whenever the fragment drops below resumed, so
        // results are only handled while it is resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.result.collect {
                // Re-enables the grab button that the click handler disabled, so it is usable
                // again once a result arrives.
                binding?.tvGrab?.isEnabled = true
                onGrabRedPacketFinish?.invoke()
                if (it != null) {
                    var dialog: DialogFragment? = null
                    if (it.isGrabbed()) {
                        dialog = GrabRedPacketResultDialog()
                        dialog.arguments = Bundle().apply {
                            putBoolean("success", true)
                            putInt("coinsCount", it.goldCount)
                            putString("targetId", mGrabRedPacketData?.memberId)
                            putBoolean("hasFollowedSender", it.hasFollowedSender)
                        }
                    } else if (it.isAlreadyGrabbed()) {
                        dialog = GrabRedPacketResultDialog()
                        dialog.arguments = Bundle().apply {
                            putBoolean("success", false)
                            putString("targetId", mGrabRedPacketData?.memberId)
                            putBoolean("hasFollowedSender", it.hasFollowedSender)
                        }
                    } else if (it.isExhausted()) {
                        dialog = ApplyJoinFamilyDialog()
                        dialog.arguments = Bundle().apply {
                            putParcelable("KEY_FAMILY_INFO", it.senderFamilyInfo)
                            putString("KEY_NICKNAME", mGrabRedPacketData?.memberNickname)
                            putString("KEY_AVATAR_URL", mGrabRedPacketData?.memberAvatar)
                        }
                    }
                    // If none of the three outcome checks match, dialog stays null and nothing is
                    // shown, but this dialog is still dismissed after the delay; the tag is the
                    // result dialog's class name even for the join-family dialog.
                    dialog?.show(
                        parentFragmentManager,
                        GrabRedPacketResultDialog::class.java.simpleName
                    )
                    delay(500L)
                    dismiss()
                }
            }
        }

    }

    private fun initView() {
        val binding = this.binding ?: return
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvNickname.text = mGrabRedPacketData?.memberNickname.orEmpty()
        ImageLoader.loadUrlOptions(
            binding.ivAvatar,
            mGrabRedPacketData?.memberAvatar.orEmpty(),
            cacheType = CacheType.ALL
        )
        // For example, a countdown of 30 shows the label and starts the timer, while missing data,
        // 0 or a negative value hides the label.
        val countdownTime = mGrabRedPacketData?.countdownTime ?: 0
        if (countdownTime > 0) {
            binding.tvCountdown.visibility = View.VISIBLE
            startTimer(countdownTime)
        } else {
            binding.tvCountdown.visibility = View.GONE
        }
        binding.tvGrab.setOnClickListener {
            // Stays disabled until initData receives a result, so repeated taps send no further
            // requests while one is pending.
            binding.tvGrab.isEnabled = false
            viewModel.grabRedPacket(mGrabRedPacketData?.redPacketId ?: 0)
        }
    }

    private fun startTimer(countdownTime: Int) {
        // Cancels any earlier timer so that only one countdown writes to the label.
        timer?.cancel()
        timer = FormattedCountdown(
            countdownTime,
            { binding?.tvCountdown?.text = it },
            { binding?.tvCountdown?.visibility = View.GONE }
        ).start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A later onCreateView call returns the existing root and skips the setup, so listeners
        // and the timer are not registered twice.
        if (binding == null) {
            binding = GrabRedPacketBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer run after the fragment is destroyed.
        timer?.cancel()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment only when it is not already added and has no dialog yet, so repeated
        // show calls add it at most once.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                /* dialog宽度撑满 */
                window.attributes?.let { attrs ->
                    attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                    attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
                    window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )
                }

            }
            it.setCanceledOnTouchOutside(false)//外部点击不隐藏
            // Back presses and outside taps do not close the dialog; it closes through the close
            // button or after a grab result.
            it.setCancelable(false)
        }
    }
}

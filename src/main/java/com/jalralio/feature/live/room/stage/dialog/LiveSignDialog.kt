/*
 * Shows a seven-day sign-in dialog built from a LiveSignInfo and a countdown in seconds, both read
 * lazily from the fragment arguments. After the view is created, initView fills in the signed-days
 * text, one box per day and a horizontal reward list. With no countdown, the bottom button's click
 * handler is attached at once; otherwise a timer runs and attaches the handler only when time runs
 * out. The sign-in itself is delegated to onSignClick, which the caller sets, and the timer is
 * cancelled in onDestroy.
 */
package com.jalralio.feature.live.room.stage.dialog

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
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.ViewClickUtils
import app.i18n.I18nResources
import app.image.ImageLoader
import app.live.member.RankListAdapter
import livebinding.LiveSignBinding
import livestage.DrawableRes
import app.live.stage.StringRes
import signbinding.SignBoxItemBinding
import signmodel.GiftItem
import signmodel.LiveSignInfo

class LiveSignDialog : DialogFragment() {

    private var _binding: LiveSignBinding? = null
    private val binding get() = _binding!!
    private var liveSignTimer: CountDownTimer? = null
    var onSignClick: (() -> Unit)? = null
    /**
     * Null when there are no arguments or no parcel under "data". Every use below is null-safe, so
     * a missing parcel leaves the boxes untouched and hands null to the reward list.
     */
    private val data: LiveSignInfo? by lazy { arguments?.getParcelable<LiveSignInfo>("data") }
    /**
     * Seconds until signing opens. 0, including when the argument is missing, means no countdown.
     */
    private val downTime: Long by lazy { arguments?.getLong("down_time") ?: 0 }
    /**
     * Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05.
     */
    private fun formatSecondsToMinutesSeconds(seconds: Long): String {
        val minutes =
            seconds / 60
        val secs =
            seconds % 60
        return String.format("%02d:%02d", minutes, secs)
    }

    private fun initView() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.daysText.text = I18nResources.getFormattedString(this, StringRes.signedDaysFormat, data?.signedDays?.toString() ?: "")
        // Boxes map by index to the seven fixed day layouts. getOrNull lets a shorter list leave
        // the later layouts as inflated, and entries past the seventh are ignored.
        signBoxUi(data?.boxes?.getOrNull(0), binding.layoutDay1, 1)
        signBoxUi(data?.boxes?.getOrNull(1), binding.layoutDay2, 2)
        signBoxUi(data?.boxes?.getOrNull(2), binding.layoutDay3, 3)
        signBoxUi(data?.boxes?.getOrNull(3), binding.layoutDay4, 4)
        signBoxUi(data?.boxes?.getOrNull(4), binding.layoutDay5, 5)
        signBoxUi(data?.boxes?.getOrNull(5), binding.layoutDay6, 6)
        signBoxUi(data?.boxes?.getOrNull(6), binding.layoutDay7, 7)

        val mAdapter = RankListAdapter()
        binding.rewardList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rewardList.adapter = mAdapter
        mAdapter.submitList(data?.rewards)

        // With no countdown, the label depends on canSign, but the handler is attached either way,
        // so onSignClick is invoked on tap even when canSign is false.
        if (downTime == 0L) {
            binding.tvBottomBtn.text = I18nResources.getString(
                this,
                if (data?.canSign == true) StringRes.bottomBtnSignable else StringRes.bottomBtnDefault
            )
            ViewClickUtils.setSafeClickListener(binding.layoutBottomBtn) {
                onSignClick?.invoke()
            }
        } else {
            // While counting down, no click handler is attached, so tapping the bottom button does
            // not call onSignClick until onFinish.
            startLiveSignCountdown()
        }
    }

    private fun signBoxUi(
        item: GiftItem?,
        binding: SignBoxItemBinding,
        i: Int
    ) {
        // A null item leaves the layout as inflated. Status 1 shows the done mark and hides the
        // description. Status 2 and any other value show the description, white for 2 and grey
        // otherwise. The day label is dimmed white only for status 2.
        if (item != null) {
            var daySource = if (item.status == 1) {
                DrawableRes.signBoxBgStatus1
            } else if (item.status == 2) {
                DrawableRes.signBoxBgStatus2
            } else {
                DrawableRes.signBoxBgDefault
            }
            binding.root.setBackgroundResource(daySource)
            // i is one-based, so the first box reads day1.
            binding.dayLabel.text = "day${i}"
            binding.dayLabel.setTextColor(Color.parseColor(if (item.status == 2) "#66ffffff" else "#66ff8c4e"))
            ImageLoader.loadUrl(binding.icon, item.imageUrl)
            binding.descText.text = item.text
            binding.descText.visibility = View.GONE
            binding.doneMark.visibility = View.GONE

            if (item.status == 1) {
                binding.doneMark.visibility = View.VISIBLE
            } else {
                binding.descText.visibility = View.VISIBLE
                binding.descText.setTextColor(Color.parseColor(if (item.status == 2) "#ffffff" else "#999999"))
            }
        }
    }

    private fun startLiveSignCountdown() {
        // Cancels any earlier timer so a second call never leaves two timers updating the same
        // views.
        liveSignTimer?.cancel()
        binding.countdownText.visibility = View.VISIBLE
        // Total time is downTime seconds in one-second steps, e.g. 90 runs for 90,000 ms.
        liveSignTimer = object : CountDownTimer(downTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 89,400 ms left shows as 01:29.
                val seconds = millisUntilFinished / 1000
                val formattedTime = formatSecondsToMinutesSeconds(seconds)
                binding.countdownText.text = formattedTime
                binding.tvBottomBtn.text = I18nResources.getString(this@LiveSignDialog, StringRes.bottomBtnDefault)
            }

            override fun onFinish() {
                binding.countdownText.visibility = View.GONE
                binding.tvBottomBtn.text = I18nResources.getString(this@LiveSignDialog, StringRes.bottomBtnDefault)
                ViewClickUtils.setSafeClickListener(binding.layoutBottomBtn) {
                    onSignClick?.invoke()
                }
            }
        }.start()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated afresh for each view, and initView runs again from onViewCreated, so the boxes,
        // the list and the countdown are rebuilt every time.
        _binding = LiveSignBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no ticks arrive after the fragment is destroyed.
        liveSignTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding, and binding throws if read after this.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            window?.apply {
                setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                    setLayout(width, height)
                }
            }
            // Neither outside taps nor cancelling close the dialog, so it closes only through the
            // close button or a direct dismiss.
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment only when it is not yet added and has no dialog, so repeated calls
        // while it is showing do nothing.
        if (!isAdded && dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

}

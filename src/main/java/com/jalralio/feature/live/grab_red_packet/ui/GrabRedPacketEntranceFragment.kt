/*
 * Shows an entry view for grabbing red packets and opens a dialog for each packet the view model
 * publishes. Three collectors on the view model drive the UI: `status` sets visibility, avatar,
 * count badge and countdown, while `latestPacket` and `packets` feed `showGrabRedPacketDialog`.
 * Dialogs are tagged by packet id, so a packet that already has a dialog is skipped. A countdown
 * finishing or a dialog reporting finish calls `loadRedPacketStatus`, which may start a new
 * countdown. Returning to the resumed state reloads the packet list.
 */
package com.jalralio.feature.live.grab_red_packet.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core2.setSafeClickListener
import app.image.loadUrl
import countdown.FormattedCountdown
import com.jalralio.feature.live.grab_red_packet.dialog.GrabRedPacketDialog
import feature.live.redpacket.GrabRedPacketEntranceViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import redpacket.GrabRedPacketData
import databinding.GrabRedPacketEntranceBinding

/**
 * 抢红包入口
 */
class GrabRedPacketEntranceFragment: Fragment() {

    /**
     * Inflated once and kept for the fragment's lifetime, so a recreated view reuses the same
     * binding and listeners.
     */
    private var binding: GrabRedPacketEntranceBinding? = null
    private var timer: CountDownTimer? = null
    internal val viewModel by viewModel<GrabRedPacketEntranceViewModel>()

    private fun initData() {
        // Collectors run in the fragment's lifecycle scope, so they stay active until the fragment
        // is destroyed, not just while its view exists.
        lifecycleScope.launch {
            launch {
                viewModel.status.collect { status ->
                    val binding = binding ?: return@collect
                    // A null status or one with `show` not true hides the whole entrance.
                    if (status?.show != true) {
                        binding.root.isVisible = false
                        return@collect
                    }
                    binding.root.isVisible = true
                    binding.avatar.loadUrl(status.icon)
                    // The badge appears only for more than one packet: a count of 1 hides it, a
                    // count of 3 shows "3".
                    binding.count.isVisible = status.count > 1
                    binding.count.text = status.count.toString()
                    binding.countdown.isVisible = if (status.countdown > 0) {
                        startTimer(status.countdown)
                        true
                    } else {
                        false
                    }
                }
            }
            //最新的红包
            launch {
                viewModel.latestPacket.collect {
                    showGrabRedPacketDialog(it)
                }
            }
            //当前所有的红包
            launch {
                viewModel.packets.collect {
                    // An empty list opens nothing; otherwise each packet gets its own dialog
                    // unless its tag is already present.
                    if (it.isEmpty()) return@collect
                    it.forEach { item ->
                        showGrabRedPacketDialog(item)
                    }
                }
            }
        }
    }

    private fun initView() {
        binding?.run {
            root.setSafeClickListener {
                viewModel.loadGrabRetPacket()
            }
        }
    }

    fun showGrabRedPacketDialog(data: GrabRedPacketData) {
        val fm = childFragmentManager
        val tag = "GrabRedPacketDialog_${data.redPacketId}"
        val oldFragment = fm.findFragmentByTag(tag)
        // Once state is saved the dialog cannot be committed; onResume reloads the packets.
        if (oldFragment != null || fm.isStateSaved) {
            return
        }
        val dialog = GrabRedPacketDialog()
        val bundle = Bundle()
        bundle.putParcelable("KEY_DATA", data)
        dialog.arguments = bundle
        // `showNow` commits at once, so the tag check sees this dialog when the next packet in the
        // same list is handled.
        dialog.showNow(fm, tag)
        dialog.onGrabRedPacketFinish = {
            viewModel.loadRedPacketStatus()
        }
    }

    fun startTimer(second: Int) {
        // Cancelling first keeps a single countdown writing to the view.
        timer?.cancel()
        timer = FormattedCountdown(second,
            tickListener = {
                binding?.countdown?.text = it
            },
            finishListener = {
                viewModel.loadRedPacketStatus()
            }
        ).start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the existing binding keeps `initData` from starting duplicate collectors.
        if (binding == null) {
            binding = GrabRedPacketEntranceBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here shows dialogs that were skipped while state was saved.
        viewModel.loadGrabRetPackets()
    }


    companion object {
        fun createInstance(): GrabRedPacketEntranceFragment {
            return GrabRedPacketEntranceFragment()
        }
    }
}

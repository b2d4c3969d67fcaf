package com.jalralio.feature.live.grab_red_packet.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jalralio.feature.live.grab_red_packet.ui.BaseRedPacketFragment
import com.jalralio.feature.live.grab_red_packet.ui.NormalRedPacketFragment
import com.jalralio.feature.live.grab_red_packet.ui.SuperRedPacketFragment
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import databinding.GrabRedPacketSendBinding
import feature.live.redpacket.GrabRedPacketSendViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * 发红包对话框: route /live/send_red_packet (roomId, liveId, mode), opened from the red packet gift of the gift
 * panel. Its tabs, [NormalRedPacketFragment] and [SuperRedPacketFragment], share its view model; the send button
 * sends the shown tab's choice, and a sent packet closes the dialog.
 */
class GrabRedPacketSendDialog : BaseBottomDialogFragment() {

    private val viewModel: GrabRedPacketSendViewModel by viewModel {
        parametersOf(
            arguments?.getString("roomId") ?: "",
            arguments?.getString("liveId") ?: "",
            arguments?.getInt("mode") ?: 0,
        )
    }

    private var binding: GrabRedPacketSendBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = GrabRedPacketSendBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is made here, with the room, before the tabs ask their parent for it.
        val sent = viewModel.grabbing
        viewLifecycleOwner.lifecycleScope.launch {
            sent.collect { if (it) dismiss() }
        }
        val binding = binding ?: return
        binding.tvNormal.setOnClickListener { showTab(NormalRedPacketFragment()) }
        binding.tvSuper.setOnClickListener { showTab(SuperRedPacketFragment()) }
        binding.btnSend.setOnClickListener {
            val tab = childFragmentManager.findFragmentById(binding.fragmentContainer.id) as? BaseRedPacketFragment
            tab?.getSendRedPacketData()?.let(viewModel::sendRedPacket)
        }
        if (savedInstanceState == null) showTab(NormalRedPacketFragment())
    }

    private fun showTab(tab: BaseRedPacketFragment) {
        val container = binding?.fragmentContainer ?: return
        childFragmentManager.beginTransaction().replace(container.id, tab).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

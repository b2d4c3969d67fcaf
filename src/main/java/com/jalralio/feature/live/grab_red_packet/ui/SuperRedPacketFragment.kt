/*
 * Hosts the super red packet form: three horizontal lists for coin amount, delay and range, filled
 * from a view model owned by the parent fragment. onCreateView inflates the binding, wires the
 * lists to their adapters and then starts collecting, so StateCollector submits to adapters that
 * are already attached. getSendRedPacketData builds the send request from whatever each adapter
 * currently has selected.
 */
package com.jalralio.feature.live.grab_red_packet.ui

import app.redpacket.adapter.CountListAdapter
import app.redpacket.adapter.TitleListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentSuperRedPacketBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import redpacket.SendRedPacketData
import feature.live.redpacket.GrabRedPacketSendViewModel

class SuperRedPacketFragment : BaseRedPacketFragment() {
    internal var binding: FragmentSuperRedPacketBinding? = null

    /**
     * Scoped to the parent fragment, so this fragment shares one view model instance, and its
     * sender flow, with anything else resolving it from that parent.
     */
    private val viewModel: GrabRedPacketSendViewModel by viewModel(
        ownerProducer = {
            requireParentFragment()
        }
    )

    /**
     * Created on first use and kept for the fragment's lifetime; initView and StateCollector both
     * work on these same instances.
     */
    internal val coinsAdapter: CountListAdapter by lazy {
        CountListAdapter()
    }

    internal val rangeAdapter: TitleListAdapter by lazy {
        TitleListAdapter()
    }

    internal val delayAdapter: TitleListAdapter by lazy {
        TitleListAdapter()
    }

    private fun initData() {
        // Runs in the fragment's lifecycleScope rather than the view's, so collection lasts until
        // the fragment is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.sender.collect(StateCollector(this@SuperRedPacketFragment))
            }
        }
    }

    private fun initView() {
        binding?.apply {
            coinsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            coinsList.adapter = coinsAdapter

            delayList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            delayList.adapter = delayAdapter

            rangeList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rangeList.adapter = rangeAdapter
        }
    }

    /**
     * A list with no selection contributes 0. For example, coins selection coinsCount 500 and
     * redPacketCount 10, no delay selection and range type 2 give SendRedPacketData("grand", 500,
     * 10, 0, 2).
     */
    override fun getSendRedPacketData(): SendRedPacketData {
        val coinsRedData = coinsAdapter.getSelectedItem()
        val selectedDelayData = delayAdapter.getSelectedItem()
        val selectedRangeData = rangeAdapter.getSelectedItem()

        return SendRedPacketData(
            "grand",
            coinsRedData?.coinsCount ?: 0,
            coinsRedData?.redPacketCount ?: 0,
            selectedDelayData?.type ?: 0,
            selectedRangeData?.type ?: 0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The first binding is kept on later onCreateView calls, so view setup and the flow
        // collector start only once instead of stacking duplicate collectors.
        if (binding == null) {
            binding = FragmentSuperRedPacketBinding.inflate(inflater, container, false)

            initView()
            initData()
        }
        return binding?.root
    }
}

/*
 * Shows four horizontal option lists for a regular red packet (coin amount, packet count, delay
 * and range) and fills them from the parent-scoped view model's grabResult flow. It then turns the
 * chosen options into a send request. onCreateView inflates the binding once, then initView
 * attaches layout managers and adapters before initData starts collecting, so submitted lists land
 * on recyclers that are already set up. Each non-null emission preselects the first entry of every
 * list. getSendRedPacketData later reads each adapter's selected item back.
 */
package com.jalralio.feature.live.grab_red_packet.ui

import app.redpacket.adapter.AmountListAdapter
import app.redpacket.adapter.MultiplierListAdapter
import app.redpacket.adapter.TitleListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentNormalRedPacketBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import redpacket.SendRedPacketData
import feature.live.redpacket.GrabRedPacketSendViewModel

class NormalRedPacketFragment : BaseRedPacketFragment() {

    /**
     * Nullable and kept across onCreateView calls. Nothing here clears it, so a recreated view
     * reuses the same root.
     */
    private var binding: FragmentNormalRedPacketBinding? = null

    /**
     * Scoped to the parent fragment, so every child fragment under that parent that uses this call
     * shares one instance and one grabResult flow.
     */
    private val viewModel: GrabRedPacketSendViewModel by viewModel(ownerProducer = {
        requireParentFragment()
    })

    private val coinsAdapter by lazy { AmountListAdapter() }
    private val redPacketAdapter by lazy { MultiplierListAdapter() }
    private val delayAdapter by lazy { TitleListAdapter() }
    /**
     * Delay and range each get their own TitleListAdapter instance, so their selections stay
     * independent.
     */
    private val rangeAdapter by lazy { TitleListAdapter() }

    private fun initData() {
        // lifecycleScope follows the fragment rather than its view, so collection runs until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            launch {
                viewModel.grabResult.collect {
                    // A null emission leaves whatever lists were submitted before.
                    if (it != null) {
                        // The first option of each list starts out selected
                        coinsAdapter.submitList(
                            it.coinsList.mapIndexed { index, amount ->
                                if (index == 0) {
                                    // copy leaves the source items untouched. For a coinsList of
                                    // three amounts, only the first is copied with select = true,
                                    // and the other two pass through with their existing flags.
                                    amount.copy(select = true)
                                } else {
                                    amount
                                }
                            }
                        )
                        redPacketAdapter.submitList(
                            it.redPacketList.mapIndexed { index, item ->
                                if (index == 0) {
                                    item.copy(select = true)
                                } else {
                                    item
                                }
                            }
                        )
                        delayAdapter.submitList(
                            it.delayList.mapIndexed { index, item ->
                                if (index == 0) {
                                    item.copy(select = true)
                                } else {
                                    item
                                }
                            }
                        )
                        rangeAdapter.submitList(
                            it.includeList.mapIndexed { index, item ->
                                if (index == 0) {
                                    item.copy(select = true)
                                } else {
                                    item
                                }
                            }
                        )
                    }
                }
            }

        }
    }

    private fun initView() {
        // Nothing is set up when inflation has not happened yet.
        if (binding != null) {
            binding?.coinsRecycler?.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = coinsAdapter
            }
            binding?.redPacketRecycler?.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = redPacketAdapter
            }
            binding?.delayRecycler?.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = delayAdapter
            }
            binding?.rangeRecycler?.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = rangeAdapter
            }
        }
    }

    /**
     * The type is fixed to "regular". If grabResult has not emitted yet, or a list came back
     * empty, that field falls back to 0, so an empty delayList sends delayType = 0.
     */
    override fun getSendRedPacketData(): SendRedPacketData {
        return SendRedPacketData(
            redPacketType = "regular",
            coinsCount = coinsAdapter.getSelectedItem()?.count ?: 0,
            redPacketCount = redPacketAdapter.getSelectedItem()?.count ?: 0,
            delayType = delayAdapter.getSelectedItem()?.type ?: 0,
            includeType = rangeAdapter.getSelectedItem()?.type ?: 0
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the first call inflates and initializes. Later calls return the existing root, so
        // initData never starts a second collector on the same adapters.
        if (binding == null) {
            binding = FragmentNormalRedPacketBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }
}

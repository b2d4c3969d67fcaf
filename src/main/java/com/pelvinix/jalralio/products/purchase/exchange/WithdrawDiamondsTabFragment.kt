/*
 * Shows a tab of withdraw agents from the activity-scoped ExchangeDiamondsViewModel. It inflates
 * the view, makes the empty view a cash-out button, then collects two flows. Non-null agent-list
 * values fill the texts and show either the list or the empty view. A true exchange signal only
 * shows the empty view.
 */
package com.pelvinix.jalralio.products.purchase.exchange

import adapter2.RecommendAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding7.WithdrawDiamondsTabBinding
import exchange.ExchangeDiamondsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class WithdrawDiamondsTabFragment : Fragment() {

    private var _binding: WithdrawDiamondsTabBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    // Shared with the host activity
    private val viewModel by activityViewModel<ExchangeDiamondsViewModel>()
    /**
     * Built once on first use, so each new list value reuses one adapter; an item click passes its
     * id to acceptInvite.
     */
    private val adapter by lazy {
        RecommendAdapter {
            viewModel.acceptInvite(it.id)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WithdrawDiamondsTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        // Each flow gets its own child coroutine, because collect suspends and would otherwise
        // block the other flow.
        lifecycleScope.launch {
            launch {
                viewModel.exchangeSignal.collect {
                    if (it) {
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }

            launch {
                viewModel.withdrawAgentListFlow.collect {
                    // A null value leaves whatever was shown before.
                    if (it == null) {
                        return@collect
                    }
                    binding.detailsLayout.visibility = View.VISIBLE
                    binding.titleText.text = it.title
                    binding.contentText.text = it.content
                    binding.descText.text  = it.desc
                    // With an empty agentList the empty view shows while the list container and
                    // recycler view are gone.
                    binding.emptyView.visibility = if (it.agentList.isEmpty()) View.VISIBLE else View.INVISIBLE
                    binding.listContainer.visibility = if (it.agentList.isEmpty()) View.GONE else View.VISIBLE
                    binding.recyclerView.visibility = if (it.agentList.isEmpty()) View.GONE else View.VISIBLE
                    binding.recyclerView.adapter = adapter
                    adapter.submitList(it.agentList)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initView(){
        binding.emptyView.setOnClickListener {
            viewModel.openCashOut()
        }
    }
}

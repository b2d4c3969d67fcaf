/*
 * Shows the view model's displayed side effects in a RecyclerView and logs each list before
 * handing it to the adapter. onCreateView inflates the layout, and initView then attaches the
 * adapter and starts collecting while the view is started.
 */
package com.jalralio.feature.live.sideefects

import app.databinding.luckygold.ListLayoutBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import live.sideeffect.ui.SideEffectsAdapter
import live.sideeffects.sideEffectsFlag
import live.sideeffects.LiveSideEffectsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.launch

class LiveSideEffectsFragment : Fragment() {
    internal val mViewModel by viewModel<LiveSideEffectsViewModel>()
    private var _binding: ListLayoutBinding? = null
    /**
     * Reading this before onCreateView assigns _binding throws.
     */
    private val binding get() = _binding!!
    private val TAG = LiveSideEffectsFragment::class.java.simpleName
    private val mAdapter = SideEffectsAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ListLayoutBinding.inflate(layoutInflater)
        initView()
        return _binding?.root
    }

    private fun initView() {
        binding.recyclerView.adapter = mAdapter
        // With reverseLayout set to true, items stack from the bottom, so the first list element
        // appears at the bottom.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        // Collection pauses when the view lifecycle drops below STARTED and ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                mViewModel.displayedEffects.collect {
                    sideEffectsFlag
                        .v(TAG, "submitList = ${it.joinToString { state -> state.toString() }}")
                    mAdapter.submitList(it)
                }
            }
        }
    }
}

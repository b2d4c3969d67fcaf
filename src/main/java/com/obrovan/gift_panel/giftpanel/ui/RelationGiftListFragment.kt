/*
 * Shows relation gifts in a three-column grid fed by a ViewModel shared with the parent fragment,
 * and scrolls a chosen item to the vertical middle. onCreateView builds the view once, then
 * initView wires the close button and list and shows the ViewModel's current list, while initData
 * keeps replacing it with each state emission. Tapping an item passes it back to the ViewModel.
 */
package com.obrovan.gift_panel.giftpanel.ui

import gift.panel.adapter.GiftRelationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gift.databinding.FragmentRelationGiftListBinding
import kotlinx.coroutines.launch
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import gift.panel.LiveGiftPanelViewModel

class RelationGiftListFragment : Fragment() {

    /**
     * Kept after the view is created, so a later onCreateView call returns the same root instead
     * of inflating again.
     */
    private var binding: FragmentRelationGiftListBinding? = null

    /**
     * 监听礼物面板父Fragment绑定的ViewModel
     */
    private val viewModel: LiveGiftPanelViewModel by scopeViewModel(ownerProducer = { requireParentFragment() })

    private val adapter by lazy {
        GiftRelationAdapter(false) {
            viewModel.updateGiftRelationData(it)
        }
    }

    /**
     * Falls back to 0 when no arguments were passed.
     */
    private val selectedIndex: Int by lazy {
        arguments?.getInt("selectedIndex") ?: 0
    }

    private fun initData() {
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, not the view's, and each emission replaces
            // the whole list.
            viewModel.relationGiftsState.collect {
                adapter.submitList(it)
            }
        }
    }

    private fun initView() {
        binding?.apply {
            closeButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            rvList.layoutManager = GridLayoutManager(requireContext(), 3)
            rvList.adapter = adapter
            adapter.submitList(viewModel.giftRelationList)
            // Posted so that children are laid out and measured; otherwise getChildAt(0) is null
            // and the scroll is skipped.
            rvList.post {
                scrollToCenterVertically(rvList, selectedIndex)
            }
        }
    }

    // 定位到垂直中间位置
    private fun scrollToCenterVertically(recyclerView: RecyclerView, itemPosition: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val childView = recyclerView.getChildAt(0) ?: return
        val childHeight = childView.height
        // The first child's height stands for every row: a 900px list with 300px rows gives an
        // offset of 300, centering the target row.
        val centerOffset = (recyclerView.height - childHeight) / 2
        layoutManager.scrollToPositionWithOffset(itemPosition, centerOffset)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = FragmentRelationGiftListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }
}

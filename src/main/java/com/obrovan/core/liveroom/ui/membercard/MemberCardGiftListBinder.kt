/*
 * For each non-null gift list, builds a TitleWallAdapter for the current target id, shows the
 * seats recycler with a horizontal linear layout and submits the list to it. Null lists and a
 * missing binding are ignored, and the recycler keeps its previous content.
 */
package com.obrovan.core.liveroom.ui.membercard

import ui.adapters.TitleWallAdapter
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.FlowCollector
import app.model.GiftItemBean

/**
 * 礼物列表绑定器
 * 专门处理礼物列表的绑定
 */
class MemberCardGiftListBinder(private val dialog: LiveMemberCardDialog) : FlowCollector<List<GiftItemBean>?> {
    
    override suspend fun emit(value: List<GiftItemBean>?) {
        bindGiftList(value)
    }
    
    private suspend fun  bindGiftList(t: List<GiftItemBean>?) {
            t?.also { giftItems ->
                dialog.binding?.let { binding ->
                    val titleWallAdapter = TitleWallAdapter(dialog.getTargetId() ?: "")
                    binding.recyclerSeats.visibility = View.VISIBLE
                    // A new layout manager and adapter are built on every emission and replace
                    // what the recycler held. requireContext throws if the dialog is not attached.
                    binding.recyclerSeats.layoutManager = LinearLayoutManager(
                        dialog.requireContext(),
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    binding.recyclerSeats.adapter = titleWallAdapter
                    titleWallAdapter.submitList(giftItems)
                }
            }

    }
}

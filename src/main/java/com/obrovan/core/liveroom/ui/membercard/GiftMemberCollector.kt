/*
 * Shows or hides the member card's gift relation row for each emitted list of relation gift
 * members. If at least one entry has a non-null id, the container becomes visible and the whole
 * list is shown in a horizontal list; otherwise the container is hidden.
 */
package com.obrovan.core.liveroom.ui.membercard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.core.liveroom.ui.membercard.bean.RelationGiftMember
import kotlinx.coroutines.flow.FlowCollector
import ui.adapters.GiftMemberAdapter

class GiftMemberCollector(private val dialog: LiveMemberCardDialog) :
    FlowCollector<List<RelationGiftMember>> {
    override suspend fun emit(value: List<RelationGiftMember>) {
        emitGiftMembers(value)
    }

    private fun emitGiftMembers(list: List<RelationGiftMember>) {
        // Emissions that arrive after the binding is gone are dropped.
        val binding = dialog.binding ?: return
        binding.run {
            // Entries with a null id are still submitted once any id exists; for example, ids
            // [null, 7] show both items, while [null] hides the row.
            if (list.find { it.id != null } != null) {
                stateContainer.visibility = View.VISIBLE
                recyclerEmoji.layoutManager =
                    LinearLayoutManager(dialog.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // A fresh layout manager and adapter are attached on every emission, so nothing
                // from a previous list carries over.
                val adapter = GiftMemberAdapter()
                recyclerEmoji.adapter = adapter
                adapter.submitList(list)
            } else {
                stateContainer.visibility = View.GONE
            }
        }
    }
}

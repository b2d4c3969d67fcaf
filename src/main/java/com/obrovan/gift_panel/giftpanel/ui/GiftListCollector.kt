/*
 * Pushes each list the relation-gift flow emits into the fragment's adapter, if one exists, then
 * has the fragment re-center the selected item.
 */
package com.obrovan.gift_panel.giftpanel.ui

import com.obrovan.gift_panel.giftpanel.repo.bean.GiftRelationData
import kotlinx.coroutines.flow.FlowCollector

class GiftListCollector(private val fragment: RelationGiftPopFragment) :
        FlowCollector<List<GiftRelationData>> {

    override suspend fun emit(value: List<GiftRelationData>) {
        fragment.adapter?.submitList(value)
        fragment.updateIndex()
    }

}

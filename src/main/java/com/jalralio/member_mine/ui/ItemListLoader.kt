/*
 * Feeds the item list flow into ItemListCollector until the flow completes.
 */
package com.jalralio.member_mine.ui

internal suspend fun MemberMineFragment.loadItemList() {
    viewModel.getItemListFlow().collect(ItemListCollector(this))
}

package com.jalralio.member_mine.repo

/**
 * A page of the coin seller's transfer orders, or no page yet.
 */
sealed class AssetInfo {
    data object Empty : AssetInfo()
    data object Loading : AssetInfo()
    data class TransferOrderListSuccess(val list: List<TransferOrder>, val isRefresh: Boolean) : AssetInfo()
}

/*
 * Shows the two balances of each emitted wallet state in the fragment's text views. When the
 * binding is null, the safe calls skip both writes.
 */
package com.jalralio.member_mine.ui

import kotlinx.coroutines.flow.FlowCollector
import member.wallet.WalletState

internal class CountCollector(private val fragment: MemberMineFragment) : FlowCollector<WalletState> {
    override suspend fun emit(value: WalletState) = renderCounts(value)

    private suspend fun renderCounts(walletState: WalletState) {
        fragment.binding?.text10?.text = walletState.beanBalance.toString()
        fragment.binding?.text12?.text = walletState.giftBalance.toString()
    }
}

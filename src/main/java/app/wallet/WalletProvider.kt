/*
 * Exposes networkModule as the wallet's items, wrapped in a single-element list.
 */
package app.wallet

import network4.networkModule

object WalletProvider {

    fun getWalletItems() = listOf(networkModule)
}

package app.wallet

import walletmodule.getNetworkModule

object WalletProvider {

    /**
     * Returns a list holding only the network module.
     */
    fun getWalletItems() = listOf(getNetworkModule())
}

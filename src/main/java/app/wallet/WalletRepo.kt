/*
 * Contract for a suspending fetch of the wallet balance.
 */
package app.wallet

import walletmodel.WalletResponse

interface WalletRepo {
    suspend fun getBalance(): WalletResponse
}

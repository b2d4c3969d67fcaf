/*
 * Awaits the wallet call from WalletApi and maps its gold, diamond and charge-bonus data into a
 * WalletResponse.
 */
package app.wallet

import app.wallet.api.WalletApi
import walletmodel.WalletResponse

class WalletRepoImpl(private val serverDataSource: WalletApi) : WalletRepo {

    override suspend fun getBalance(): WalletResponse {
        val wrapper = serverDataSource.fetchWallet().await()
        val data = if (wrapper?.isSuccess == true && wrapper.body != null) wrapper.data else null
        return if (data != null) {
            WalletResponse(data.gold_count, data.diamond_count, data.showChargeBonus())
        } else {
            // A null wrapper, a failed status or a null body all end here, giving zero counts and
            // no bonus.
            WalletResponse(0, 0, false)
        }
    }
}

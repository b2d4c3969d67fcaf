/*
 * Retrofit GET of asset/v1/wallet that returns a nullable WalletDataBean wrapped in e_2.
 */
package app.wallet.api

import Zf.e_2
import com.jalralio.data.wallet.bean.WalletDataBean
import retrofit2.http.GET as f_2

interface WalletApi {

    @f_2("asset/v1/wallet")
    fun fetchWallet(): e_2<WalletDataBean?>

}

/*
 * Koin module that gives each WalletRepo request a new implementation over the wallet API service.
 */
package network4

import app.wallet.WalletRepo
import app.wallet.WalletRepoImpl
import app.wallet.api.WalletApi
import com.obrovan.base.network.legacy.ApiService
import org.koin.dsl.module

val networkModule = module {
    factory<WalletRepo> { WalletRepoImpl(ApiService.createService(WalletApi::class.java)) }
}

/*
 * Koin module in which each lookup builds a fresh SettingApi client and a SettingViewModel
 * injected with one.
 */
package app.setting3

import com.obrovan.base.network.legacy.ApiService
import org.koin.dsl.module
import app.setting.api.SettingApi
import app.setting.viewmodel.SettingViewModel

val serviceModule = module {
    factory { ApiService.createService(SettingApi::class.java) }
    factory { SettingViewModel(get()) }
}

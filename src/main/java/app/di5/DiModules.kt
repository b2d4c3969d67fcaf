/*
 * Registers Koin bindings: one shared GiftPanelApi built by ApiService, plus a new
 * GiftPanelRepoImpl and LiveGiftPanelViewModel on each request, each resolving its constructor
 * argument from the container.
 */
package app.di5

import app.gift.GiftApi
import app.gift.GiftPanelRepoImpl
import com.obrovan.base.network.legacy.ApiService
import gift.api.GiftPanelApi
import gift.panel.LiveGiftPanelViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module entrance.
 */
val module: Module = module {
    single<GiftPanelApi> { ApiService.createService(ApiService.ClientType.FULL, GiftPanelApi::class.java) }
    factory<GiftApi> { GiftPanelRepoImpl(get()) }
    factory { LiveGiftPanelViewModel(get()) }
}

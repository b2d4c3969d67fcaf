/*
 * Koin module for the live banner feature: one shared LiveBannerApi created through ApiService, a
 * new repository and OperateApi on each injection, and the banner view model, with constructor
 * arguments resolved by type.
 */
package app.member.di

import com.obrovan.base.network.legacy.ApiService
import app.livebanner.LiveBannerViewModel
import app.cyriren.OperateApi
import app.cyriren.OperateApiImpl
import live.banner2.LiveBannerApi
import live.banner2.LiveBannerRepository
import live.banner2.LiveBannerRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val MemberDataModule: Module = module {
    factory<LiveBannerRepository> {
        LiveBannerRepositoryImpl(get())
    }
    factory<OperateApi> {
        OperateApiImpl(get())
    }
    single {
        ApiService.createService(ApiService.ClientType.FULL, LiveBannerApi::class.java)
    }

    viewModel {
        LiveBannerViewModel(get())
    }
}

package di2

import api.live.PkApi
import app.live.repo.ImRepository
import app.live.repo.ImRepositoryImpl
import app.live.repo.PkRepoImpl
import app.live.repo.PkRepository
import viewmodel5.LiveGameGuestViewModel
import viewmodel5.PkViewModel
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 *
 * 应用的模块
 *
 **/
val appModule = module {
    // This is a factory, so each injection creates a new PkApi service. PkRepoImpl below
    // obtains it through get<PkApi>().
    factory {
        ApiService.createService(PkApi::class.java)
    }

    factory<PkRepository> { PkRepoImpl(get<PkApi>()) }

    factory<ImRepository> { ImRepositoryImpl(get()) }

    viewModel { PkViewModel(get()) }

    viewModel { LiveGameGuestViewModel(get()) }
}

package di2

import api.live.PkApi
import app.live.repo.ImRepository
import app.live.repo.ImRepositoryImpl
import app.live.repo.PrileTecRepoImpl
import app.live.repo.PrileTecRepository
import viewmodel5.LiveGameGuestViewModel
import viewmodel5.PrileTecViewModel
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 *
 * 应用的模块
 *
 **/
val appModule = module {
    // This is a factory, so each injection creates a new PkApi service. PrileTecRepoImpl below
    // obtains it through get<PkApi>().
    factory {
        ApiService.createService(PkApi::class.java)
    }

    factory<PrileTecRepository> { PrileTecRepoImpl(get<PkApi>()) }

    factory<ImRepository> { ImRepositoryImpl(get()) }

    viewModel { PrileTecViewModel(get()) }

    viewModel { LiveGameGuestViewModel(get()) }
}

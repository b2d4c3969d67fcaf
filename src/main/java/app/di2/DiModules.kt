package app.di2

import app.fragment.liveModule
import com.obrovan.base.network.legacy.ApiService
import datasource3.RemoteRepositoryImp
import datasource3.Repository
import live.api.LiveExtApi
import live.dorlatra.DorlaTraViewModel
import datasource4.DorlaTraDatasource
import datasource4.DorlaTraDatasourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    liveModule {
        // factory, not single, so each get() builds a new service instance.
        factory { ApiService.createService(LiveExtApi::class.java) }
        // Bound to interfaces so callers resolve DorlaTraDatasource and Repository, not the
        // implementation classes.
        factory<DorlaTraDatasource> { DorlaTraDatasourceImpl(get()) }
        factory<Repository> { RemoteRepositoryImp(get()) }
        viewModel {
            DorlaTraViewModel(get())
        }
    }
}

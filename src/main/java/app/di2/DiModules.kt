/*
 * Builds the Koin module that registers, inside liveModule, how to create the live extension API,
 * the seat data source, the repository and CpSeatViewModel; each factory entry creates a new
 * instance on every lookup.
 */
package app.di2

import app.fragment.liveModule
import com.obrovan.base.network.legacy.ApiService
import datasource3.RemoteRepositoryImp
import datasource3.Repository
import live.api.LiveExtApi
import live.dorlatra.CpSeatViewModel
import datasource4.CpSeatDatasource
import datasource4.CpSeatDatasourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {
    liveModule {
        factory { ApiService.createService(LiveExtApi::class.java) }
        factory<CpSeatDatasource> { CpSeatDatasourceImpl(get()) }
        factory<Repository> { RemoteRepositoryImp(get()) }
        // Each get() here resolves its argument by type from the registrations in this module.
        viewModel {
            CpSeatViewModel(get())
        }
    }
}

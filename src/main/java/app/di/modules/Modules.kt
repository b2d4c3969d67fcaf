/*
 * Koin bindings for registration: a datasource built on a Retrofit RoomService, a repository that
 * receives that datasource through get(), and a RegisterViewModel that receives the repository.
 */
package app.di.modules

import app.register.datasource.RegisterDatasource
import app.register.datasource.RegisterDatasourceImpl
import app.register.repo.RegisterRepo
import app.register.repo.RegisterRepoImpl
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import register.viewmodel.RegisterViewModel
import registerapi.RoomService

val appModule = module {
    // Because these are factory bindings, every injection builds a fresh instance, so each
    // repository gets its own datasource and service.
    factory<RegisterDatasource> { RegisterDatasourceImpl(ApiService.createService(RoomService::class.java)) }
    factory<RegisterRepo> { RegisterRepoImpl(get()) }
    viewModel { RegisterViewModel(get()) }
}

package di

import com.obrovan.base.network.legacy.ApiService
import caldaren.CaldaRenApi
import caldaren.CaldaRenRepo
import caldaren.CaldaRenRepoImpl
import viewmodel3.CaldaRenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object RemoteModule {
    val Module = module {
        // A factory builds a new instance on every injection.
        factory<CaldaRenApi> { ApiService.createService(CaldaRenApi::class.java) }
        factory<CaldaRenRepo> { CaldaRenRepoImpl(get()) }
        // The first injection parameter is passed to the view model, so callers must supply it.
        viewModel<CaldaRenViewModel> { params ->
            CaldaRenViewModel(params[0], get())
        }
    }
}

/*
 * Koin bindings: the API service feeds the repository, which feeds the view model.
 */
package di

import com.obrovan.base.network.legacy.ApiService
import caldaren.ContributionApi
import caldaren.ContributionRepo
import caldaren.ContributionRepoImpl
import viewmodel3.ContributionViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object RemoteModule {
    val Module = module {
        factory<ContributionApi> { ApiService.createService(ContributionApi::class.java) }
        factory<ContributionRepo> { ContributionRepoImpl(get()) }
        // Callers must pass one parameter when obtaining this view model; the repository is
        // resolved from the container.
        viewModel<ContributionViewModel> { params ->
            ContributionViewModel(params[0], get())
        }
    }
}

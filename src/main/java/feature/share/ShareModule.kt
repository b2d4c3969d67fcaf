/*
 * Registers share-app bindings with Koin: each ShareAppService request builds a new
 * ShareAppServiceImpl, which Koin injects into ShareAppViewModel.
 */
package feature.share

import app.share.ShareAppViewModel
import app.share.service.ShareAppService
import app.share.service.ShareAppServiceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Share feature DI module scaffold.
 */
val shareModule: Module = module {
    factory<ShareAppService> { ShareAppServiceImpl() }
    viewModel { ShareAppViewModel(get()) }
}

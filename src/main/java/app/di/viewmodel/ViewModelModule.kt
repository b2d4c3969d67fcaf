package app.di.viewmodel

import main.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * app 层本地 ViewModel 模块。
 */
object ViewModelModule {
    val module: Module = module {
        // Both constructor arguments are resolved by type from other registered Koin modules.
        viewModel { MainViewModel(get(), get()) }
    }
}

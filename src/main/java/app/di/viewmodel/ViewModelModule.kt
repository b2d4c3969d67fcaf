/*
 * Koin module that declares the app-level MainViewModel and HostRecommendViewModel; ModuleRegistry
 * lists it.
 */
package app.di.viewmodel

import app.member.repo2.HostRecommendRepoImpl
import main.MainViewModel
import member.hostrecommend.HostRecommendViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * app 层本地 ViewModel 模块。
 */
object ViewModelModule {
    val module: Module = module {
        // Koin resolves both constructor arguments by type from the graph.
        viewModel { MainViewModel(get(), get()) }
        // The repository is constructed directly rather than resolved from Koin.
        viewModel { HostRecommendViewModel(HostRecommendRepoImpl()) }
    }
}

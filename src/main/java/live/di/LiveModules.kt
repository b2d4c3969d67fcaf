/*
 * Declares a Koin module, not created at launch, that builds the wealth level API service, two
 * repositories bound to their interfaces and two view models, each filling its constructor
 * arguments through get().
 */
package live.di

import app.level.progress.ControlMsgSource
import app.level.progress.LevelEffectRepo
import app.level.progress.LevelEffectRepoImpl
import app.level.progress.LevelProgressRepoImpl
import app.live.level.LevelEffectViewModel
import app.live.level.LevelProgressViewModel
import app.wealth.WealthLevelApi
import com.obrovan.base.network.legacy.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val LiveModules = module(createdAtStart = false) {
    // A factory builds a new instance on every lookup and keeps none.
    factory { ApiService.createService(WealthLevelApi::class.java) }
    factory<ControlMsgSource> { LevelEffectRepoImpl(get()) }
    factory<LevelEffectRepo> { LevelProgressRepoImpl(get(), get()) }
    viewModel { LevelEffectViewModel(get()) }
    viewModel { LevelProgressViewModel(get(), get()) }
}

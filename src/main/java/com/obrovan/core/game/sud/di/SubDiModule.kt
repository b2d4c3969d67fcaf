package com.obrovan.core.game.sud.di

import app.game.sdk.GameBridge
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.game.sud.repo.SudGameRepoImpl
import com.obrovan.core.game.sud.repo.datasource.ISudGameDataSource
import game.ui.GameViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The game feature's Koin module, loaded by SudGameModule.initialize. The game view model takes
 * the GameBridge bound for the running game SDK: the SUD repository, one for each game view.
 */
val sub_di_module = module {
    factory { ApiService.createService(ISudGameDataSource::class.java) }
    factory<GameBridge> { SudGameRepoImpl(get()) }
    viewModel { GameViewModel(get()) }
}

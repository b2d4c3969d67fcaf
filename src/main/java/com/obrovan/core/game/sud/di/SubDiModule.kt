package com.obrovan.core.game.sud.di

import game.ui.GameViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The game feature's Koin module, loaded by SudGameModule.initialize. The game view model takes
 * the GameBridge bound for the running game SDK.
 */
val sub_di_module = module {
    viewModel { GameViewModel(get()) }
}

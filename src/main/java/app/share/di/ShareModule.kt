/*
 * Defines a Koin module that builds a new side-effect repository per injection from an injected
 * dependency and hands it to the side-effects view model.
 */
package app.share.di

import live.sideeffect.data.SideEffectRepo
import live.sideeffect.data.SideEffectRepoImpl
import live.sideeffects.LiveSideEffectsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object ShareModule {
    val sharedModule: Module = module {
        factory<SideEffectRepo> {
            SideEffectRepoImpl(get())
        }

        viewModel {
            LiveSideEffectsViewModel(get())
        }
    }
}

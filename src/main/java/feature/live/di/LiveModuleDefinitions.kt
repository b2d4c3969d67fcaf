/*
 * Registers the float-screen source and its view model, each built by a dedicated factory object.
 */
package feature.live.di

import caltedex.FloatScreenSource
import live.caltedex.FloatScreenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

object LiveModuleDefinitions {
    fun defineLiveModule(moduleScope: ScopeDSL) {
        moduleScope.run {

            // Factory scope yields a fresh repository on every resolution, including the one the
            // view model below performs.
            factory<FloatScreenSource> { LiveRepositoryFactory(this, it) }
            viewModel<FloatScreenViewModel> { LiveViewModelFactory(this, it) }

        }
    }
}

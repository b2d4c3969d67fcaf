package feature.live.di

import caltedex.CalteDexSource
import live.caltedex.CalteDexViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.ScopeDSL

object LiveModuleDefinitions {
    fun defineLiveModule(moduleScope: ScopeDSL) {
        moduleScope.run {

            // factory builds a new repository for each lookup, so each CalteDexViewModel gets
            // its own.
            factory<CalteDexSource> { LiveRepositoryFactory(this, it) }
            viewModel<CalteDexViewModel> { LiveViewModelFactory(this, it) }

        }
    }
}

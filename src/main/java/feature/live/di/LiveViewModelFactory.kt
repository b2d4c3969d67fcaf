package feature.live.di

import caltedex.CalteDexSource
import live.caltedex.CalteDexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveViewModelFactory : Function2<Scope, ParametersHolder, CalteDexViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CalteDexViewModel {
        // The passed parameters are ignored. The source comes from the scope through the factory
        // definition in LiveModuleDefinitions.
        return CalteDexViewModel(scope.get<CalteDexSource>())
    }
}

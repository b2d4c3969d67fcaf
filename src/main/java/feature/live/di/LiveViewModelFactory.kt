/*
 * Builds FloatScreenViewModel from the FloatScreenSource the scope resolves, which
 * LiveModuleDefinitions binds to LiveRepositoryFactory; injected parameters are ignored.
 */
package feature.live.di

import caltedex.FloatScreenSource
import live.caltedex.FloatScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveViewModelFactory : Function2<Scope, ParametersHolder, FloatScreenViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FloatScreenViewModel {
        return FloatScreenViewModel(scope.get<FloatScreenSource>())
    }
}

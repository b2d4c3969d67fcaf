/*
 * Koin factory function producing the float-screen source as a LiveFloatScreenRepo.
 */
package feature.live.di

import app.cache3.PageCache
import caltedex.FloatScreenSource
import caltedex.LiveFloatScreenRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveRepositoryFactory : Function2<Scope, ParametersHolder, FloatScreenSource> {
    /**
     * Injected parameters are ignored; resolution fails if no PageCache definition exists in
     * scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveFloatScreenRepo {
        return LiveFloatScreenRepo(scope.get<PageCache>())
    }
}

package feature.live.di

import app.cache3.PageCache
import caltedex.CalteDexSource
import caltedex.LiveCalteDexRepo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveRepositoryFactory : Function2<Scope, ParametersHolder, CalteDexSource> {
    /**
     * This returns a narrower type than CalteDexSource. The parameters are ignored, and
     * PageCache must resolve in scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveCalteDexRepo {
        return LiveCalteDexRepo(scope.get<PageCache>())
    }
}

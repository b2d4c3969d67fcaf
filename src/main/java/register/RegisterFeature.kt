/*
 * Holds the register feature's logger, tagged for this feature, and the Koin modules the feature
 * contributes, which is only the app module.
 */
package register

import org.koin.core.module.Module as KoinModule
import app.di.modules.appModule
import app.log4.LogFacade
import app.log4.Logger

object RegisterFeature {
    val logger: Logger = LogFacade.forTag("feature:register:register")

    private val TAG: String = RegisterFeature::class.java.getSimpleName()

    val plugins: Array<KoinModule> = arrayOf<KoinModule>(appModule)
}

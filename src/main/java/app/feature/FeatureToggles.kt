package app.feature

import app.koin.modules2.appModule
import app.log3.KoinModule

/**
 * Feature toggles for app-wide feature flags.
 */
object FeatureToggles {
    /**
     * Starts false, and any code can change it at runtime.
     */
    var debugEnabled: Boolean = false
    
    /**
     * Modules provided by this feature.
     */
    val defaultTabs: Array<KoinModule> = arrayOf(appModule)
}

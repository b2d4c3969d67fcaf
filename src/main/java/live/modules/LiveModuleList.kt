/*
 * Exposes the app's Koin modules as a one-element list.
 */
package live.modules

import app.di3.AppModules
import app.log3.KoinModule

object LiveModuleList {
    val modules: List<KoinModule>
        get() = listOf(AppModules.modules)
}

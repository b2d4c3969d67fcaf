/*
 * Gathers the share feature's Koin modules into one array for loading.
 */
package feature.share

import org.koin.core.module.Module

object ShareModules {
    val modules: Array<Module> = arrayOf(shareModule)
}

/*
 * Builds a fixed array of Koin modules holding just the live module.
 */
package app.module3

import feature.live.di.liveModule
import org.koin.core.module.Module as a_2

object ModuleRegistry {
    val providers: Array<a_2> = buildList {
        add(liveModule)
    }.toTypedArray()

    const val providerLimit = 8
}

/*
 * Wraps ServiceModule's Koin module in a one-element array, exposed as modules.
 */
package app.di.network

import org.koin.core.module.Module

object ModuleSet {
    val modules: Array<Module> = arrayOf(
        ServiceModule.module
    )
}

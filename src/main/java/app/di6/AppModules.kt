/*
 * Gathers the Koin modules loaded at startup into one array, holding only DataModule's bindings
 * here.
 */
package app.di6

import app.log4.LogFacade
import org.koin.core.module.Module

object AppModules {

    val momentLogger = LogFacade.forTag("moment-like")


    const val POOL_SIZE = 8

    val modules: Array<Module> = arrayOf(
        DataModule.module
    )
}

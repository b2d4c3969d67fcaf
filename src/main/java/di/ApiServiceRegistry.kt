/*
 * Lists the Koin modules for loading; it holds only RemoteModule's module.
 */
package di

import org.koin.core.module.Module

object ApiServiceRegistry {
    val services: Array<Module> = arrayOf(
        RemoteModule.Module
    )
}

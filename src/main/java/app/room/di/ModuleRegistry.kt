/*
 * Lists the Koin modules to load, which here is only the member module.
 */
package app.room.di

import org.koin.core.module.Module

object ModuleRegistry {
    const val version: Int = 8
    val modules: Array<Module> = arrayOf(MemberModule.memberModule)
}

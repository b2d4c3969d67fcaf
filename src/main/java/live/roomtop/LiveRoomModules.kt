/*
 * Gathers the Koin modules for the live room, here the single module imported from di.live under
 * an alias.
 */
package live.roomtop

import di.live.module as liveModuleHolderModule
import org.koin.core.module.Module

/**
 * LiveRoomModules - シングルトンオブジェクト
 */
object LiveRoomModules {

    val modules: Array<Module> = arrayOf(
        liveModuleHolderModule
    )
}

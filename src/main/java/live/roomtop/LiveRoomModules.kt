package live.roomtop

import di.live.LiveModuleHolder
import vz.Module

/**
 * LiveRoomModules - シングルトンオブジェクト
 */
object LiveRoomModules {

    /**
     * Holds only LiveModuleHolder.module. Add further live-room modules to this array.
     */
    val modules: Array<Module> = arrayOf(
        LiveModuleHolder.module
    )
}

package app.liveroom.input

import app.live.di.LiveModule

object LiveInputModules {
    /**
     * Holds the DI modules this feature contributes, as an array.
     */
    val modules = arrayOf(
        LiveModule.module
    )
}

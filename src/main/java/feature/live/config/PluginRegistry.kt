package feature.live.config

import di.live.module as liveModuleHolderModule

object PluginRegistry {
    /**
     * Holds only the room top bar's module (di.live.module), built when PluginRegistry is first accessed.
     */
    val PLUGINS = arrayOf(liveModuleHolderModule)
}

package feature.live.config

import app.log3.LiveModuleHolder

object PluginRegistry {
    /**
     * Holds only LiveModuleHolder.MODULE, built when PluginRegistry is first accessed.
     */
    val PLUGINS = arrayOf(LiveModuleHolder.MODULE)
}

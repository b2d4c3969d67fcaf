/*
 * Keeps one ConfigData built with no arguments and hands out its copy() on each request.
 */
package defaults

import config.ConfigData

object DeviceDefaults {
    private val tag = javaClass.simpleName

    private val defaultConfig = ConfigData()

    fun copyDefaultConfig(): ConfigData {
        return defaultConfig.copy()
    }
}

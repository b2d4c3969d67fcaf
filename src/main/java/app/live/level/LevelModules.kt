/*
 * Lists the dependency-injection modules this feature loads, which hold only LiveModules.
 */
package app.live.level

import live.di.LiveModules

internal object LevelModules {

    val modules = arrayOf(LiveModules)
}

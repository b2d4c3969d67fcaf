/*
 * Groups the live feature's Koin modules into one array, next to a declared maximum count.
 */
package app.live.di2

object LiveModules {

    const val maxModules = 8

    val modules = arrayOf(
        liveFeatureModule
    )
}

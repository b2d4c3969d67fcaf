/*
 * Collects the dependency modules, here only liveModule, into one array.
 */
package app.services

import feature.live.di.liveModule

object ServiceHolder {
    val services = arrayOf(
            liveModule
    )
}

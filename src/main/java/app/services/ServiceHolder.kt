package app.services

import feature.live.di.getLiveModule

object ServiceHolder {
    /**
     * Built once, on first access of this object.
     */
    val services = arrayOf(
            getLiveModule()
    )
}

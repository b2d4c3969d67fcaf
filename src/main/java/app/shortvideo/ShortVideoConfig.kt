/*
 * Holds the logger shared by the short-video code and the Koin modules this feature contributes.
 */
package app.shortvideo

import app.di.KoinModule
import app.log4.LogFacade
import app.shortvideo.di.ShortVideoModules

internal object ShortVideoConfig {
    @JvmField
    val logger = LogFacade.forTag("post-short-video")
    val providers = arrayOf<KoinModule>(
        ShortVideoModules.create(),
    )
}

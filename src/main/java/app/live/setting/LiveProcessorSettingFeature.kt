/*
 * Holds one shared logger tagged for the live processor setting feature.
 */
package app.live.setting

import app.log4.LogFacade
import app.log4.Logger

object LiveProcessorSettingFeature {
    val feature: Logger = LogFacade.forTag("feature:live:live-processor-setting")
}

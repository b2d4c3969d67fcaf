/*
 * Exposes one shared logger, created with LogFacade.forTag, for the presenter-evaluation feature
 * tag.
 */
package live.evaluate

import app.log4.LogFacade

object LivePresenterEvaluateConfig {
    val featureTag = LogFacade.forTag("feature:live:live-presenter-evaluate")
}

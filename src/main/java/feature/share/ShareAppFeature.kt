/*
 * Provides one logger, tagged for the share-app feature, from LogFacade.
 */
package feature.share

import app.log4.LogFacade
import app.log4.Logger

val feature: Logger = LogFacade.forTag("feature:share:share-app")

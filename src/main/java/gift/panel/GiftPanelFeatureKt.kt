/*
 * Top-level logger created by LogFacade with the tag feature:gift_panel.
 */
package gift.panel

import app.log4.LogFacade
import app.log4.Logger

val featureKey: Logger = LogFacade.forTag("feature:gift_panel")

package app.feature

import app.log4.LogFacade
import app.log4.Logger

/**
 * Logger tagged for the message conversation feature.
 */
val conversationFeature: Logger = LogFacade.forTag("feature:message:conversation")

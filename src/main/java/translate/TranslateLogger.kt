/*
 * Shared logger for the translate package, tagged for i18n translation.
 */
package translate

import app.log4.LogFacade
import app.log4.Logger

val LOGGER: Logger = LogFacade.forTag("i18n:translate")

/*
 * Provides one shared logger, tagged for setting data, to this package.
 */
package app.config3

import app.log4.LogFacade

internal object ConfigStorage {

    val SETTING_STORE = LogFacade.forTag("data:config:setting")

}

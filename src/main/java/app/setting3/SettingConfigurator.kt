/*
 * Holds the settings feature's logger, Koin modules and URL configuration; configure runs a
 * caller's lambda against the stored Config.
 */
package app.setting3

import android.content.Context
import app.log4.LogFacade

object SettingConfigurator {
    internal val logger = LogFacade.forTag("feature:setting")

    private val tag = SettingConfigurator::class.java.simpleName

    internal val modules = arrayOf(
        serviceModule
    )

    fun configure(context: Context, init: Config.() -> Unit) {
        // Edits the existing config in place instead of replacing it, so repeated calls build on
        // earlier changes.
        val config = config
        init(config)
    }

    data class Config(
        internal var privacyPolicyUrl: () -> String = { "" },
        internal var userAgreementUrl: () -> String = { "" },
        internal var personalInfoUrl: () -> String = { "" },
        internal var communityGuidelines: () -> String = { "" })

    internal var config: Config = Config()
        private set
}

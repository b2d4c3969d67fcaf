/*
 * Exposes localized strings, each looked up through I18nResources with the application context.
 */
package app.strings

import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.res.primary.StringIds

object AppStrings {
    /**
     * These getters look the string up again on every read rather than caching it.
     */
    val placeholder: String
        get() = I18nResources.getString(
            ActivityUtils.getAppContext(),
            StringIds.placeholder,
        )

    val action: String
        get() = I18nResources.getString(
            ActivityUtils.getAppContext(),
            StringIds.action,
        )

    val fallback: String
        get() = I18nResources.getString(
            ActivityUtils.getAppContext(),
            StringIds.fallback,
        )
}

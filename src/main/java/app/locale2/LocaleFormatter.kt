/*
 * Builds lowercase language tags. Chinese codes get the device region appended, and locale strings
 * add a test or prod suffix.
 */
package app.locale2

import com.obrovan.base.util.utils.DeviceUtil
import app.core2.ActivityUtils
import translate.TranslateManager

object LocaleFormatter {


    fun formatLanguage(lang: String): String {
        return if (lang.startsWith("zh", true))
            "$lang-${DeviceUtil.getRegion(ActivityUtils.appContext)}".lowercase()
        else
            lang.lowercase()
    }

    fun formatLocale(lang: String): String {
        // For example, "EN" under a test config gives "en-test".
        return "${formatLanguage(lang)}-${if (TranslateManager.getConfig().isTest) "test" else "prod"}"
    }
}

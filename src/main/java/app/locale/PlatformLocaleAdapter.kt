/*
 * Supplies app locales from Android's default LocaleList, converting each entry through
 * PlatformLocale into AppLocale and caching the resulting AppLocaleList under a lock; single tags
 * are parsed with Locale.forLanguageTag.
 */
package app.locale

import android.os.LocaleList
import java.util.Locale

class PlatformLocaleAdapter : LocaleProvider {
    private var platformLocales: LocaleList? = null
    private var cachedLocaleList: AppLocaleList? = null
    private val lock = R0.p_2.a()

    override fun getLocaleList(): AppLocaleList {
        val platformLocaleList = LocaleList.getDefault()
        return synchronized(lock) {
            // The cache is reused only when getDefault() returned the very same object as last
            // time (identity, not equality), so any new list instance forces a rebuild.
            if (cachedLocaleList != null && platformLocaleList === platformLocales) {
                cachedLocaleList!!
            } else {
                AppLocaleList(List(platformLocaleList.size()) { position ->
                    AppLocale(
                        PlatformLocale(
                            platformLocaleList[position]
                        )
                    )
                }).also {
                    // Both fields are set together inside the lock so the cached list always
                    // matches the LocaleList it was built from.
                    platformLocales = platformLocaleList
                    cachedLocaleList = it
                }
            }
        }
    }

    override fun fromLanguageTag(languageTag: String): PlatformLocaleBase {
        return PlatformLocale(Locale.forLanguageTag(languageTag))
    }
}

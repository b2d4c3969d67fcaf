/*
 * Wraps a java.util.Locale and reports its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class PlatformLocale(val javaLocale: Locale) : PlatformLocaleBase {
    override val languageTag: String
        get() = javaLocale.toLanguageTag()
}

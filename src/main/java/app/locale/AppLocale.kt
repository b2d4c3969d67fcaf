/*
 * Wraps a platform locale and gives it value semantics keyed on its language tag, which drives
 * equality, hashing and string form; the String constructor resolves the tag through
 * HState.localeProvider().
 */
package app.locale

class AppLocale(val platformLocale: PlatformLocaleBase) {
    constructor(languageTag: String) : this(HState.localeProvider().fromLanguageTag(languageTag))

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is AppLocale) {
            return false
        }
        if (this === other) {
            return true
        }
        // Instances built from separate platform objects are equal when their tags match, for
        // example two wrappers of en-US.
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    /**
     * Read from platformLocale on each access rather than stored.
     */
    val languageTag: String
        get() = platformLocale.languageTag

    companion object
}

/*
 * Saves and reads translation data as JSON strings in the secondary key-value store, keyed by the
 * locale-formatted language, and returns it as a TranslationState labelled "Local".
 */
package app.translation

import app.locale2.LocaleFormatter
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.data.translation.bean.TranslationBean
import storage.StorageManager
import translate.LOGGER
import translation.TranslationState

class LocalTranslationDataSource : TranslationDataSource {
    private val tag = LocalTranslationDataSource::class.java.simpleName

    override suspend fun saveTranslation(state: TranslationState) {
        // Saving and loading both build the key with formatLocale, so any language spelling that
        // formats to the same key reaches the same entry.
        val prefKey = LocaleFormatter.formatLocale(state.language)
        LOGGER.v(tag, "saveTranslation :: prefKey = $prefKey, state = $state")
        // Only the bean is stored; the language and the "Local" label are rebuilt when it is read
        // back.
        StorageManager.secondaryStore.putString(
            prefKey,
            JsonUtil.toJson(
                state.data
            )
        )
    }

    override suspend fun getTranslation(language: String): TranslationState? {
        val prefKey = LocaleFormatter.formatLocale(language)
        LOGGER.v(tag, "getTranslation :: lang = $language, prefKey = $prefKey")

        val content = StorageManager.secondaryStore.getString(
            prefKey
        )
        val bean = JsonUtil.fromJson(
            content, TranslationBean::class.java
        )
        return if (bean != null) TranslationState(
            LocaleFormatter.formatLanguage(
                language
            ), "Local", bean
        ) else null
    }
}

/*
 * Loads a bundled translation for a language from a JSON classpath resource, chosen by whether the
 * config is test or prod, and wraps it as a TranslationState labelled "Apk". Saving is a no-op, so
 * this source only reads.
 */
package app.translation

import app.locale2.LocaleFormatter
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.data.translation.bean.TranslationBean
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.text.Charsets as c_2
import translate.LOGGER
import translate.TranslateManager
import translation.TranslationState

class ApkTranslationDataSource : TranslationDataSource {
    private val tag = ApkTranslationDataSource::class.java.simpleName

    override suspend fun saveTranslation(state: TranslationState) {
    }

    override suspend fun getTranslation(language: String): TranslationState? {
        return try {
            val env = if (TranslateManager.getConfig().isTest) "test" else "prod"
            val lang = LocaleFormatter.formatLanguage(language)
            // For example, a test config where formatLanguage returns "fr" gives "/test/fr.json";
            // the leading slash makes getResourceAsStream resolve from the classpath root, not
            // from this class's package.
            val resFile = "/$env/$lang.json"
            
            val inputStream: InputStream? = ApkTranslationDataSource::class.java.getResourceAsStream(resFile)
            if (inputStream != null) {
                LOGGER.d(tag, "getTranslation :: loading from apk resource : $resFile")
            } else {
                LOGGER.e(tag, "getTranslation :: unable to get resource file $resFile")
            }
            // A missing resource skips this block and the method returns null; use closes the
            // stream even if reading or parsing throws.
            inputStream?.use {
                val content = InputStreamReader(it, c_2.UTF_8).buffered().readText()
                val bean = JsonUtil.fromJson(
                    content, TranslationBean::class.java
                )
                if (bean != null) {
                    TranslationState(
                        LocaleFormatter.formatLanguage(language),
                        "Apk",
                        bean
                    )
                } else {
                    null
                }
            }

        } catch (e: Exception) {
            // Any exception, including a JSON parse failure, is logged and becomes a null result.
            LOGGER.error(tag, e, "getTranslation :: parse exception")
            null
        }
    }

}

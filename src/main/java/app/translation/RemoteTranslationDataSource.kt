/*
 * Asks the server for a translation of a language, sending the version of the copy saved in the
 * secondary store, and wraps a non-empty reply as a TranslationState labelled "Remote". It reads
 * the same store key that LocalTranslationDataSource writes, but it never writes; saving is a
 * no-op.
 */
package app.translation

import app.core2.ActivityUtils
import app.locale2.LocaleFormatter
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.data.translation.bean.TranslationBean
import kotlinx.coroutines.withContext
import storage.StorageManager
import translate.LOGGER
import translation.TranslationState
import kotlinx.coroutines.Dispatchers as c0_2

class RemoteTranslationDataSource : TranslationDataSource {

    private val tag = RemoteTranslationDataSource::class.java.simpleName

    override suspend fun saveTranslation(state: TranslationState) {
    }

    override suspend fun getTranslation(language: String): TranslationState? {
        // The store read and the blocking execute call both run on the IO dispatcher.
        return withContext(c0_2.IO) {
            val content = StorageManager.secondaryStore.getString(
                LocaleFormatter.formatLocale(language)
            )
            val bean = JsonUtil.fromJson(
                content,
                TranslationBean::class.java
            )
            // If nothing is stored or the content does not parse, version 0 is sent.
            val currentVersion = if (bean != null) bean.version else 0L
            LOGGER.v(
                tag,
                "getTranslation :: currentVersion = $currentVersion ,language = $language"
            )
            // This value is sent in the Language header; for example, "en" with region "US" gives
            // "en-US".
            val deviceId =
                language + "-" + DeviceUtil.getRegion(ActivityUtils.getAppContext())
            val api = ApiService.createService(TranslationApi::class.java)
            val result =
                api.fetchTranslations(currentVersion, deviceId).execute(true, false)
            result?.data?.let {
                // A null result, null data or an empty translation all give null.
                if (!it.translation.isNullOrEmpty()) {
                    TranslationState(
                        LocaleFormatter.formatLanguage(
                            language
                        ), "Remote", TranslationBean(
                            it.version, it.translation
                        )
                    )
                } else null
            }
        }
    }
}

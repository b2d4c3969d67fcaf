/*
 * Chooses a language's translation table between the stored local copy and the copy bundled in the
 * apk, and refreshes the stored copy from the remote source. Both methods run on the IO
 * dispatcher.
 */
package io

import android.os.SystemClock
import app.translation.TranslationDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import translate.LOGGER
import translation.TranslationState

class TranslateRepoImpl(
    private val remoteDataSource: TranslationDataSource,
    private val localDataSource: TranslationDataSource,
    private val apkDataSource: TranslationDataSource
) :
    TranslateRepo {
    private val TAG = this::class.java.simpleName

    override suspend fun getTranslate(language: String): TranslationState? =
        withContext(Dispatchers.IO) {
            val time1 = SystemClock.elapsedRealtime()
            // 本地的配置
            val local = localDataSource.getTranslation(language)
            // apk中的配置
            val apk = apkDataSource.getTranslation(language)
            val time2 = SystemClock.elapsedRealtime()
            LOGGER
                .v(TAG, "getTranslate :: lang = $language, cost = ${time2 - time1}, local = $local, apk = $apk")
            // Local is kept only with a strictly higher version: local 4 against apk 3 gives
            // local, while equal versions give apk; null comes back only when both are null.
            if (local == null) {
                apk
            } else if (apk == null || local.data.version > apk.data.version) {
                local
            } else apk
        }

    /**
     * 更新指定语言的翻译表
     */
    override suspend fun updateTranslate(language: String): TranslationState? =
        withContext(Dispatchers.IO) {
            LOGGER.v(TAG, "updateTranslate :: lang = $language")
            val translate = remoteDataSource.getTranslation(language)
            // A null remote result saves nothing and is returned as null, leaving the stored copy
            // as it was.
            translate?.let { localDataSource.saveTranslation(translate) }
            translate
        }
}

/*
 * Keeps one translation state per instance, loaded lazily on first read and replaced by background
 * refreshes. getTranslation blocks the caller on the IO dispatcher only when no data is cached.
 * updateTranslation runs on a supervised scope, so a failed refresh does not cancel later ones.
 * reset clears the cache so the next read reloads.
 */
package translate

import app.core2.ActivityUtils
import com.obrovan.base.util.utils.DeviceUtil
import com.jalralio.data.translation.bean.TranslationBean
import io.TranslateRepo
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import translation.TranslationState

class TranslateServiceImpl(
    private val repo: TranslateRepo
) : TranslateService {

    private val TAG = TranslateServiceImpl::class.java.simpleName
    private val scope = CoroutineScope(CoroutineName("translate-service") + SupervisorJob())
    /**
     * Volatile so the unlocked fast-path read and reset see writes made on IO threads.
     */
    @Volatile
    private var cachedState: TranslationState? = null

    override fun getTranslation(): TranslationBean? {
        return cachedState?.data ?: runBlocking(context = Dispatchers.IO) {
            val lang = DeviceUtil.getLanguage()
            LOGGER.d(TAG, "getTranslate :: setup cache : lang = $lang")
            repo.getTranslate(lang).let { loaded ->
                synchronized(this@TranslateServiceImpl) {
                    // Keeps a state that a concurrent refresh may have stored meanwhile instead of
                    // overwriting it with this load.
                    if (cachedState == null) cachedState = loaded
                    cachedState
                }
            }?.data
        }
    }

    override fun updateTranslation() {
        scope.launch(context = Dispatchers.IO) {
            val lang = DeviceUtil.getLanguage()
            val newState = repo.updateTranslate(lang)
            // Language is read again after the fetch; if it changed while the fetch ran, the
            // result is discarded.
            if (null != newState && newState.language == DeviceUtil.getLanguage()) {
                LOGGER.d(TAG, "updateTranslation :: updated, newState = ${newState}")
                synchronized(this@TranslateServiceImpl) { cachedState = newState }
            }
        }
    }

    override fun reset() {
        LOGGER.d(TAG, "reset :: lang = ${DeviceUtil.getLanguage()}")
        cachedState = null;
    }
}

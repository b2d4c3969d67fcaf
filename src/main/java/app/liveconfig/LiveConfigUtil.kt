/*
 * Loads the live-room configuration and its V3 variant from JSON strings in the primary store, and
 * keeps the first parsed result of each in a volatile cache. Both getters follow the same path:
 * return the cache if it is set, otherwise read and parse the stored string, publish the result
 * under a class-level lock, and return it. Once a value is cached, later changes to the stored
 * JSON are not seen by these getters.
 */
package app.liveconfig

import android.text.TextUtils
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.config.LiveConfiguration
import com.obrovan.core.liveroom.config.LiveV3Configuration
import live.base.LiveBaseFeature
import storage.StorageManager

object LiveConfigUtil {
    @Volatile
    private var cachedConfig: LiveConfiguration? = null
    @Volatile
    private var cachedV3Config: LiveV3Configuration? = null

    @JvmStatic
    fun getLiveConfig(): LiveConfiguration? {
        if (cachedConfig != null) return cachedConfig
        val storage = StorageManager.getPrimaryStore()
        val jsonValue: String = storage.getString("configuration", "")
        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                val config = JsonUtil.fromJson(jsonValue, LiveConfiguration::class.java)
                // Double-checked: a racing thread may have cached its own parse in the meantime,
                // and the locked recheck keeps that first value, although this call still returns
                // its own parsed copy.
                if (cachedConfig == null && config != null) {
                    synchronized(LiveConfigUtil::class) {
                        if (cachedConfig == null) {
                            cachedConfig = config
                        }
                    }
                }
                return config
            } catch (e: Exception) {
                LiveBaseFeature.feature.logThrowable(
                    "LiveConfigUtil",
                    e,
                    "getLiveConfig"
                )
            }
        }
        return null
    }

    @JvmStatic
    fun getLiveV3Config(): LiveV3Configuration? {
        if (cachedV3Config != null) return cachedV3Config
        val storage = StorageManager.getPrimaryStore()
        val jsonValue: String = storage.getString("v3configuration", "")
        if (!TextUtils.isEmpty(jsonValue)) {
            try {
                val config = JsonUtil.fromJson(jsonValue, LiveV3Configuration::class.java)
                if (cachedV3Config == null && config != null) {
                    synchronized(LiveConfigUtil::class) {
                        if (cachedV3Config == null) {
                            cachedV3Config = config
                        }
                    }
                }
                return config
            } catch (e: Exception) {
                LiveBaseFeature.feature.logThrowable(
                    "LiveConfigUtil",
                    e,
                    "getLiveV3Config"
                )
            }
        }
        return null
    }
}

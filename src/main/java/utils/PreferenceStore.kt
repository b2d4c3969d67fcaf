/*
 * Lazily opens one private SharedPreferences file from Analytics.context and wraps string reads
 * and writes. Until that context is set, getPreferences returns null, reads give null and writes
 * are dropped.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import analytics.Analytics
import analytics.AnalyticsLogger

object PreferenceStore {

    private val PREFS_NAME = "milian_remote_preferences"
    private var prefs: SharedPreferences? = null
    private val TAG = PreferenceStore::class.java.simpleName

    fun getPreferences(): SharedPreferences? {
        // Fast path: once created, the instance is returned without locking.
        prefs?.let { return it }

        if (Analytics.context != null) {
            synchronized(this) {
                // Checked again inside the lock so that two threads racing here create the
                // instance only once.
                if (prefs == null) {
                    prefs = Analytics.context?.getSharedPreferences(
                        PREFS_NAME,
                        Context.MODE_PRIVATE
                    )
                    AnalyticsLogger.logger.i(TAG, "getSp :: create Sp instance")
                }
            }
        }
        return prefs
    }

    fun getString(key: String): String? {
        // A missing key reads as an empty string, not null.
        val s = getPreferences()?.getString(key, "")
        return s
    }

    fun putString(key: String, value: String?) {
        getPreferences()?.edit()?.apply {
            this.putString(key, value)
            // apply commits to memory at once and writes to disk asynchronously.
            apply()
        }
    }
}

/*
 * Stores strings in a private preferences file opened lazily from RiskManager's context. While
 * that context is null, each access tries again to open the file, reads return null and writes are
 * dropped.
 */
package app.risk2

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import app.risk.RiskManager

@SuppressLint("StaticFieldLeak", "ApplySharedPref")
object RiskPreferences {

    private var prefs: SharedPreferences? = null

    private val preferences: SharedPreferences?
        get() {
            if (null == prefs) {
                initPrefs()
            }
            return prefs
        }

    fun getString(key: String): String? {
        return preferences?.getString(key, null)
    }

    fun putString(key: String, value: String?) {
        preferences?.edit()?.run {
            putString(key, value)
            // commit writes synchronously on the calling thread, unlike apply.
            commit()
        }
    }

    private fun initPrefs() {
        val context = RiskManager.context ?: return
        prefs = context.getSharedPreferences("obrovan_risk", Context.MODE_PRIVATE)
    }
}

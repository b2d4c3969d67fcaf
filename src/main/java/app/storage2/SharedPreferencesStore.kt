/*
 * Legacy key-value store over a private SharedPreferences file named storeName, looked up lazily
 * from SdkHolder's context. Each write opens an editor and commits it with apply, so the change is
 * visible in memory at once and written to disk in the background. With no context, or with a
 * blank name, no preferences load: reads return the caller's default or null, and writes do
 * nothing.
 */
package app.storage2

import android.content.Context
import android.content.SharedPreferences
import app.cache2.SdkHolder

/**
 * SharedPreferencesStore，用于存储键值对，老的方式
 */
class SharedPreferencesStore(name: String) : KeyValueStore(name) {

    /**
     * 延迟加载的 SharedPreferences
     */
    private var preferences: SharedPreferences? = null

    val storeName: String = name

    override fun putString(key: String, value: String?) {
        getPreferences()?.let {
            val editor = it.edit()
            // SharedPreferences treats a null string as removal, so putString with null deletes
            // the key like the other put methods.
            editor.putString(key, value)
            editor.apply()
        }
    }

    override fun getString(key: String): String? {
        return getPreferences()?.getString(key, null)
    }

    override fun getStringOrDefault(key: String, defaultValue: String): String {
        return getPreferences()?.getString(key, defaultValue) ?: defaultValue
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getPreferences()?.getLong(key, defaultValue) ?: defaultValue
    }

    override fun putLong(key: String, value: Long?) {
        getPreferences()?.let {
            val editor = it.edit()
            // Null removes the key instead of storing a value, since putLong cannot take null.
            value?.let { v ->
                editor.putLong(key, v)
            } ?: run {
                editor.remove(key)
            }
            editor.apply()
        }
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getPreferences()?.getInt(key, defaultValue) ?: defaultValue
    }

    override fun putInt(key: String, value: Int?) {
        getPreferences()?.let {
            val editor = it.edit()
            value?.let { v ->
                editor.putInt(key, v)
            } ?: run {
                editor.remove(key)
            }
            editor.apply()
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getPreferences()?.getBoolean(key, defaultValue) ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean?) {
        getPreferences()?.let {
            val editor = it.edit()
            value?.let { v ->
                editor.putBoolean(key, v)
            } ?: run {
                editor.remove(key)
            }
            editor.apply()
        }
    }

    override fun remove(key: String): Boolean {
        getPreferences()?.let {
            val editor = it.edit()
            editor.remove(key)
            editor.apply()
            return true
        }
        return false
    }

    override fun clear() {
        getPreferences()?.let {
            val editor = it.edit()
            // Clears only this named file; other stores are untouched.
            editor.clear()
            editor.apply()
        }
    }

    /**
     * SharedPreferences 获取
     */
    fun getPreferences(): SharedPreferences? {
        // Loading is retried on every call while preferences are still null, so a store created
        // before the context is set starts working once SdkHolder provides one.
        if (preferences == null) {
            loadPreferences()
        }
        return preferences
    }

    /**
     * 加载 SharedPreferences
     */
    fun loadPreferences() {
        val context = SdkHolder.getContext()
        if (context != null && !storeName.isBlank()) {
            // MODE_PRIVATE keeps the file readable only by this app.
            preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
        }
    }
}

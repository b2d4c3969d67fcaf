/*
 * Stores string values by key in a preferences DataStore named apm-core, reached through
 * Analytics.context. Reads block the caller, while writes run on the IO dispatcher and return at
 * once.
 */
package apm.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object ApmStorage {

    private val Context.dataStore by preferencesDataStore(name = "apm-core")

    fun getString(key: String): String? {
        val dataKey = stringPreferencesKey(key)
        return runBlocking {
            // A missing context or any read failure returns null instead of throwing.
            runCatching {
                (Analytics.context ?: return@runBlocking null)
                    .dataStore.data.map { it[dataKey] }.first()
            }.getOrNull()
        }
    }

    fun putString(key: String, value: String?) {
        if (key.isBlank()) {
            return
        }
        // Because the edit is asynchronous, a getString right after this call may still see the
        // old value.
        GlobalScope.launch(Dispatchers.IO) {
            val dataKey = stringPreferencesKey(key)
            (Analytics.context ?: return@launch).dataStore.edit {
                if (value != null) {
                    it[dataKey] = value
                } else {
                    it.remove(dataKey)
                }
            }
        }
    }
}

/*
 * Declares loading and saving of a single non-null FirstSync state.
 */
package app.data.db

import app.chat.model.FirstSync

interface LocalStateStore {
    fun loadState(): FirstSync
    fun saveState(item: FirstSync)
}

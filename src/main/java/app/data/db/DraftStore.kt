/*
 * Declares loading and saving of one LastMsgId draft; loading is nullable.
 */
package app.data.db

import app.chat.model.LastMsgId

interface DraftStore {
    fun loadDraft(): LastMsgId?
    fun saveDraft(item: LastMsgId)
}

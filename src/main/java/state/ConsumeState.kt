package state

import app.live.model.ConsumeRecord

/**
 * A record list: loading, the records so far, or an error message.
 */
sealed class ConsumeState {
    object Loading : ConsumeState()
    class Success(val items: List<ConsumeRecord>) : ConsumeState()
    class Error(val message: String) : ConsumeState()
}

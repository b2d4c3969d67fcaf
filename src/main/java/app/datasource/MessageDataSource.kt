/*
 * A contract for any source that exposes incoming custom messages as a Flow.
 */
package app.datasource

import app.im.CustomMessage
import kotlinx.coroutines.flow.Flow

interface MessageDataSource {
    fun observeMessages(): Flow<CustomMessage>
}

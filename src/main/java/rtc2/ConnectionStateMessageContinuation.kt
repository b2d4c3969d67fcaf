/*
 * When run, looks up the localized connection-error text and emits it as a Failed video session
 * state.
 */
package rtc2

import app.config5.StringResIds
import app.core2.ActivityUtils
import app.i18n.I18nResources
import kotlinx.coroutines.CoroutineScope
import live.stream.SessionState

class ConnectionStateMessageContinuation(private val dataSource: RtcDataSourceImpl) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The text is fetched each time the block runs, not when it is constructed.
        val message = I18nResources.getString(
            ActivityUtils.getAppContext(),
            StringResIds.connectionError
        )
        dataSource.videoStateFlow.emit(SessionState.Failed(message))
    }
}

package rtc2

import com.obrovan.core.rtc.service.IRtcService

// Unregisters the speaker observer from the RTC service
internal class UnregisterEventHandlerTask(
    private val rtcDataSource: RtcDataSourceImpl,
    private val handler: SpeakerObserverHandler
) : () -> Unit {
    /**
     * Does nothing when rtcService is null, so no error reaches the caller.
     */
    override fun invoke() {
        rtcDataSource.rtcService?.unRegisterEventHandler(handler)
    }
}

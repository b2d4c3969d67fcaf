/*
 * Turns RTC volume reports into a set of speaking uids: entries at or below the threshold are
 * dropped, uid 0 becomes the local uid, a null array gives an empty set, and the set is logged and
 * then sent to a channel.
 */
package rtc2

import app.config5.AppLogger
import io.agora.rtc2.IRtcEngineEventHandler
import kotlinx.coroutines.channels.SendChannel
import rtc.engine.RtcEventListener

// Sends the uids of users speaking above the volume threshold
internal class SpeakerObserverHandler(
    private val rtcDataSource: RtcDataSourceImpl,
    private val channel: SendChannel<Set<Int>>,
    private val threshold: Int,
    private val localUid: Int
) : RtcEventListener {

    override fun onAudioVolumeIndication(
        speakers: Array<IRtcEngineEventHandler.AudioVolumeInfo>?,
        totalVolume: Int
    ) {
        // uid 0 stands for the local user
        val uids = speakers
            ?.filter { it.volume > threshold }
            ?.map { if (it.uid == 0) localUid else it.uid }
            ?.toSet()
            ?: setOf()
        "observeSpeakers :: speakers = ${uids.joinToString()}".apply {
            AppLogger.instance().log(rtcDataSource.TAG, this)
        }
        // trySend never suspends, and the result of a failed send is ignored.
        channel.trySend(uids)
    }
}

/*
 * Carries one room entry of a live tab list: ids, mode, the seated member, labels, online count,
 * RTC server, the raw source item and a click callback.
 */
package live.recommend

import com.obrovan.data.live.datasource.server.response.RtcServer
import com.jalralio.feature.live.roomlist.repo.datasource.LiveLabel
import com.jalralio.feature.live.roomlist.repo.datasource.LiveTabPerson

/**
 * onClick2LiveRoom takes the clicked position and, like every nullable field here, defaults to
 * null.
 */
data class LiveTabPersonData(
    val roomId: Long = 0,
    val liveId: Long = 0,
    val mode: Int = 0,
    val member: LiveTabMic? = null,
    val label: String? = null,
    val labelStartColor: String? = null,
    val labelEndColor: String? = null,
    val rawData: LiveTabPerson? = null,
    val fireworksStatus: Int = 0,
    val liveLabel: LiveLabel? = null,
    val pkLabel: LiveLabel? = null,
    val activityLabel: LiveLabel? = null,
    val familyLabel: LiveLabel? = null,
    val onlineNum: Int = 0,
    val rtcServer: RtcServer? = null,
    val onClick2LiveRoom: ((position: Int) -> Unit)? = null
)

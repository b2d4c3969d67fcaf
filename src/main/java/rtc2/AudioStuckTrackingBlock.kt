package rtc2

import app.monitor.SceneManager
import java.util.HashMap

// APM monitor params for an audio stuck report
internal val audioStuckTrackingBlock: HashMap<String, Any>.() -> Unit = {
    put("stuck_type", "audio")
    put("tag", "RtcDataSourceImpl")
    put("scene", SceneManager.getCurrentScene() ?: "")
    put("new_room", "true")
}

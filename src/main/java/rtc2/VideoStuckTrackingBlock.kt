package rtc2

import app.monitor.SceneManager
import java.util.HashMap

// APM monitor params for a video stuck report
internal val videoStuckTrackingBlock: HashMap<String, Any>.() -> Unit = {
    put("stuck_type", "video")
    put("tag", "RtcDataSourceImpl")
    put("scene", SceneManager.getCurrentScene() ?: "")
    put("new_room", "true")
}

/*
 * Caches the on-screen centre of each mic view in one of two maps, keyed by mic type followed by
 * position. getMicPoint finds a member's mic through the current live stream state. The map is
 * chosen by the active flag when recording and by LiveStreamState.connected when reading.
 */
package transition

import android.graphics.PointF
import android.view.View
import live.base.FEATURE
import live.repo.LiveStreamState

object MicPositions {

    private val tag = MicPositions::class.java.simpleName
    // all mic points
    private val micPoints = mutableMapOf<String, PointF>()

    // alternative mic points
    private val altMicPoints = mutableMapOf<String, PointF>()

    /**
     * @param active decides which map to save the point
     */
    @JvmStatic
    fun recordMicPoint(micView: View, position: Int, micType: String, active: Boolean = false) {
        val mapKey = "$micType$position"
        val pointMap = if (active) altMicPoints else micPoints
        // Once a key has been saved, later calls for it are ignored until clear is called.
        if (pointMap[mapKey] != null) return // already recorded

        micView.post {
            saveMicLocation(micView, pointMap, mapKey)
        }
    }

    private fun saveMicLocation(view: View, pointMap: MutableMap<String, PointF>, mapKey: String) {
        val location = IntArray(2);
        view.getLocationOnScreen(location);
        // Example: a view at screen position (100, 200) with size 80x40 gets the centre (140,
        // 220).
        val centerX = location[0] + view.width / 2f
        val centerY = location[1] + view.height / 2f
        pointMap[mapKey] = PointF(centerX, centerY)
        FEATURE.v(tag, "saveMicLocation :: mapKey = $mapKey centerX = $centerX centerY = $centerY")
    }

    fun clear() {
        micPoints.clear()
        altMicPoints.clear()
    }

    fun getMicPoint(
        memberId: String,
    ): PointF? {
        val stream =
            LiveStreamState.streams?.find { stream -> stream.member.id == memberId } ?: return null
        val mic = stream.mic ?: return null
        val key = "${mic.micType}${mic.micId}"
        val pointMap = if (LiveStreamState.connected) altMicPoints else micPoints
        return pointMap[key]
    }
}

/*
 * Listener for camera preparation, timestamped progress and stop notifications.
 */
package camera

interface CameraCallback {
    fun onPrepared()
    fun onProgress(timestamp: Long)
    fun onStop()
}

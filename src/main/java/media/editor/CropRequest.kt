/*
 * Holds the crop settings as read-only values, and MediaPreviewLauncherImpl copies each one into
 * an intent extra.
 */
package media.editor

class CropRequest(
    val inputUri: String,
    val outputUri: String,
    val format: String,
    val quality: Int,
    val aspect: Float,
    val maxWidth: Int,
    val maxHeight: Int,
    val maxFileSize: Long,
    val enableRotate: Boolean,
    val enableScale: Boolean
)

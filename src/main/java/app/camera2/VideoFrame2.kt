/*
 * Holds one frame's pixel bytes and its metadata, which can come from the camera or from an
 * overlay; copy() returns a separate snapshot whose byte array is duplicated, so later changes to
 * the original's bytes do not reach it.
 */
package app.camera2

import com.obrovan.base.camera.camera.constant.MlCameraFacing
import com.obrovan.base.camera.camera.constant.PreviewFormat

open class VideoFrame2(
    val index: Int = 0,
    val timestamp: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    var bytes: ByteArray = ByteArray(0),
    var rotation: Int = 0,
    var facing: MlCameraFacing = MlCameraFacing.FRONT,
    val format: PreviewFormat = PreviewFormat.NV21,
    var textureId: Int = 0,
    var isOesTexture: Boolean = true,
    var isOverlay: Boolean = false) {

    fun copy(): VideoFrame2 {
        // An empty source gets a new empty array, so the copy never shares its byte buffer with
        // the original.
        val copyOfBytes = if (bytes.isNotEmpty()) {
            bytes.copyOf()
        } else {
            ByteArray(0)
        }
        return VideoFrame2(index, timestamp, width, height, copyOfBytes, rotation, facing, format, textureId, isOesTexture, isOverlay)
    }

    override fun toString(): String {
        return "VideoFrame(index = $index, ts = $timestamp, size = ${width}x${height}, rotation = $rotation, format = $format, texId = $textureId, isOesTexture = $isOesTexture, isOverlay = $isOverlay)"
    }
}

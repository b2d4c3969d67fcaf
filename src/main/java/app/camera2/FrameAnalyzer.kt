package app.camera2

import android.graphics.ImageFormat
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.obrovan.base.camera.camera.constant.MlCameraFacing
import com.obrovan.base.camera.camera.constant.PreviewFormat
import media.camera.logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 可以被连接到相机系统的帧分析器
 */
internal class FrameAnalyzer(private var cameraFacing: Int) : ImageAnalysis.Analyzer {

    private val tag = FrameAnalyzer::class.java.simpleName

    /**
     * 叠加层的图片数据，不为空时代替相机帧数据
     */
    var overlayBytes: ByteArray? = null
    var overlayWidth = 0
    var overlayHeight = 0

    /**
     * 帧计数
     */
    private var frameCount = 0

    /*
     * 当 ImageAnalysis 被添加到相机系统后，帧数据会通过 [analyze] 方法进行分发回调
     */
    override fun analyze(image: ImageProxy) {
        // Read once so the branch below sees one value even if overlayBytes is replaced from
        // another thread.
        val overlay = overlayBytes
        val frameBytes: ByteArray

        // 如果没有叠加层数据时，说明图像来自 Android Camera 2 系统
        val w: Int
        val h: Int
        val rotation: Int

        // 都统一为 NV21 格式
        val format: PreviewFormat = PreviewFormat.NV21

        if (overlay == null) {
            w = image.width
            h = image.height
            rotation = image.imageInfo.rotationDegrees

            logger.log(tag, "analyze :: CAMERA : width = $w, height = $h，rotation = $rotation, facing = $cameraFacing, raw format = 0x${image.format.toString(16)}")
            when (image.format) {
                // NV21 格式
                ImageFormat.NV21 -> {
                    // Planes are joined as they are, with no stride or crop handling.
                    frameBytes = concatPlanes(image)
                }
                // YUV_420_888 格式
                ImageFormat.YUV_420_888 -> {
                    // NV21 is full-size Y plus half-size interleaved VU, so 640x480 gives 460800
                    // bytes.
                    frameBytes = ByteArray(w * h * 3 / 2)
                    copyCroppedPlanes(image, frameBytes)
                }
                else -> {
                    // 其他格式暂不支持
                    throw RuntimeException("UnSupport Image Format 0x${image.format.toString(16)}")
                }
            }
        } else {
            w = overlayWidth
            h = overlayHeight
            logger.log(tag, "analyze : OVERLAY : width = $overlayWidth, height = $overlayHeight")
            rotation = 0
            // The overlay array is passed on as is, so consumers share it with this analyzer.
            frameBytes = overlay
        }

        val start = System.currentTimeMillis()

        val frame = VideoFrame2(
            index = frameCount++,
            timestamp = start,
            width = w,
            height = h,
            bytes = frameBytes,
            rotation = rotation,
            facing = if (cameraFacing == CameraSelector.LENS_FACING_FRONT) MlCameraFacing.FRONT else MlCameraFacing.BACK,
            format = format,
            isOverlay = overlay != null
        )

        consumers.forEach {
            it.onFrame(frame)
        }


        // Closing returns the buffer to CameraX; camera bytes were already copied out, so
        // consumers may keep them.
        image.close()
    }

    /**
     * 注册消费帧分析结果的消费者
     */
    private val consumers = CopyOnWriteArrayList<FrameBinding>()

    /**
     * The list is copy-on-write, so consumers can be added or cleared while analyze iterates.
     */
    internal fun addConsumer(consumer: FrameBinding) {
        consumers.add(consumer)
    }

    /**
     * Afterwards frames come from the camera again and reach no one until a consumer is added.
     */
    internal fun reset() {
        clearConsumers()
        overlayBytes = null
    }

    private fun concatPlanes(image: ImageProxy): ByteArray {
        val planes = image.planes
        val data0 = ByteArray(planes[0].buffer.remaining())
        planes[0].buffer.get(data0)
        val data1 = ByteArray(planes[1].buffer.remaining())
        planes[1].buffer.get(data1)
        val data2 = ByteArray(planes[2].buffer.remaining())
        planes[2].buffer.get(data2)
        return data0 + data1 + data2
    }


    private fun copyCroppedPlanes(image: ImageProxy, frameBytes: ByteArray) {
        val cropRect = image.cropRect
        val imageCropWidth = cropRect.width()
        val imageCropHeight = cropRect.height()
        val planes = image.planes

        // Temporary store for one row of a plane whose pixels are not packed
        val rowBuf = ByteArray(planes[0].rowStride)
        var outputStride = 1
        var outputOffset = 0

        // For each plane, read relevant bytes into frameBytes array
        for (planeIndex in planes.indices) {
            // Y is written packed, V and U are interleaved after it (NV21 order)
            if (planeIndex == 0) {
                outputStride = 1
                outputOffset = 0
            } else if (planeIndex == 1) {
                outputStride = 2
                // U goes to odd and V to even bytes after the Y block; for 640x480, V starts at
                // 307200 and U at 307201.
                outputOffset = imageCropWidth * imageCropHeight + 1
            } else if (planeIndex == 2) {
                outputStride = 2
                outputOffset = imageCropWidth * imageCropHeight
            }

            val plane = planes[planeIndex]
            val buffer = plane.buffer
            val rowStride = plane.rowStride
            val pixelStride = plane.pixelStride
            // U/V planes are subsampled by two in both directions
            val shift = if (planeIndex == 0) 0 else 1
            // Chroma coordinates are halved, so a crop left of 10 becomes column 5.
            val planeCropX = cropRect.left shr shift
            val planeCropY = cropRect.top shr shift
            val planeCropWidth = imageCropWidth shr shift
            val planeCropHeight = imageCropHeight shr shift

            // Move the buffer position to the start of the crop region within the plane (using
            // the rowStride and pixelStride to compute the correct offset)
            val newPosition = planeCropX * pixelStride + rowStride * planeCropY
            buffer.position(newPosition)

            for (row in 0 until planeCropHeight) {
                val length: Int
                if (pixelStride == 1 && outputStride == 1) {
                    // Copy entire row to output array in one shot
                    length = planeCropWidth
                    buffer.get(frameBytes, outputOffset, length)
                    outputOffset += length
                } else {
                    // Copy pixel by pixel, since input or output samples are not packed.
                    // Take into account that the stride may be larger than the actual amount of data
                    // we want to read
                    length = (planeCropWidth - 1) * pixelStride + 1
                    buffer.get(rowBuf, 0, length)

                    for (i in 0 until planeCropWidth) {
                        frameBytes[outputOffset] = rowBuf[i * pixelStride]
                        outputOffset += outputStride
                    }
                }

                // The last row is exempt from skipping padding, since no more data
                // comes after
                if (row < planeCropHeight - 1) {
                    // Skip the rest of the row stride to reach the first sample of the next row.
                    buffer.position(buffer.position() + rowStride - length)
                }
            }
        }
    }

    internal fun clearConsumers() {
        consumers.clear()
    }
}

/*
 * Converts Agora video frames to NV21 bytes, reusing one direct ByteBuffer and one output array
 * sized for the frame. The first call, and any call after the frame size changes, only reallocates
 * both and returns an empty array, so callers must treat an empty result as a skipped frame.
 * Otherwise the frame is taken as I420, converted if needed, written with U and V swapped through
 * the NV12 converter, then copied into the shared array and returned. The same array is
 * overwritten on the next call.
 */
package app.video

import io.agora.base.VideoFrame
import io.agora.base.internal.video.YuvHelper
import rtc.RtcLog
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * 视频帧格式转换器
 */
class VideoFrameConverter {

    /**
     * 复用的nv21缓冲区，避免重复分配缓冲区内存
     */
    private var directBuffer: ByteBuffer? = null

    /**
     * 复用的输出，避免重复申请buffer内存
     */
    private var outputArray: ByteArray? = null

    private val tag = VideoFrameConverter::class.java.simpleName

    /**
     * 将视频帧转为nv21格式的buffer
     * @param videoFrame 需要转换的视频帧
     * @return nv21格式的buffer，缓冲区刚（重新）创建时返回空数组
     * @warning 不要缓存返回的buffer引用，因为buffer内容会被刷新
     */
    fun toNv21Bytes(videoFrame: VideoFrame): ByteArray {
        val videoFrameBuffer = videoFrame.buffer

        // caution: 这里使用视频帧原始尺寸
        val width = videoFrameBuffer.width
        val height = videoFrameBuffer.height

        // 检查shared buffer是否需要重新创建
        val mocked = width * height * 3f / 2f + 0.5f
        val reUse = directBuffer != null && directBuffer?.capacity() == mocked.toInt()
        val reUseArray = outputArray != null && outputArray?.size == mocked.toInt()
        if (!reUse || !reUseArray) {
            (directBuffer as Buffer?)?.clear()
            directBuffer =
                ByteBuffer.allocateDirect(mocked.toInt()) // 4:2:0模式下，u、v各为y的1/4，所以这里是y分辨率 + y分辨率除2的结果，可以用此公式计算: y * 1.5 + 0.5
            outputArray = ByteArray(mocked.toInt())
            return ByteArray(0)
        }

        // 获取cached array
        val result = outputArray ?: return ByteArray(0)

        // 获取cached buffer
        val buffer = directBuffer ?: return ByteArray(0)

        // 将视频帧转为i420格式
        val i420Buffer =
            (videoFrameBuffer as? VideoFrame.I420Buffer) ?: videoFrameBuffer.toI420()

        // 打印字符串 ySize = {}, uSize = {}, vSize = {}, yStride = {}, uStride = {}, vStride = {}
        RtcLog.logger.i(
            tag, "getNv21Buffer :: ySize = ${i420Buffer.dataY.remaining()}, uSize = ${i420Buffer.dataU.remaining()}, vSize = ${i420Buffer.dataV.remaining()}, yStride = ${i420Buffer.strideY}, uStride = ${i420Buffer.strideU}, vStride = ${i420Buffer.strideV}"
        )

        // 交换u、v分量后按NV12排列，得到nv21格式
        YuvHelper.I420ToNV12(
            i420Buffer.dataY, i420Buffer.strideY,
            i420Buffer.dataV, i420Buffer.strideV,
            i420Buffer.dataU, i420Buffer.strideU,
            buffer, width, height
        )

        // 将直接缓冲区复制到数组中
        (buffer as Buffer).position(0)
        buffer.get(result)
        // 处理完后及时释放转换得到的i420 buffer
        if (videoFrameBuffer !is VideoFrame.I420Buffer) {
            // Only a buffer made by toI420 is released here; a frame buffer that was already I420
            // is left to its owner.
            i420Buffer.release()
        }
        return result
    }
}

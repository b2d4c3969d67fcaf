/*
 * Pre-processes captured camera frames for the RTC engine. onCaptureVideoFrame receives each frame
 * and runs it through the VideoProcessor on the thread of a lazily created TextureBufferHelper. It
 * then replaces the frame's buffer with an RGB texture holding the result. Texture frames take
 * processOesFrame when rotateAndFlipBeforeProcess is set; that path first draws the frame upright
 * into a reusable GlFrameBuffer. Otherwise they take processTextureFrame, which hands the raw
 * texture and its rotation to the processor. I420 frames are converted to NV21 bytes, and the
 * processor's texture is drawn into a second frame buffer. destroy takes effect once, and
 * afterwards capture callbacks return false without processing.
 */
package rtc.preproc

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.SystemClock
import app.gl.GlFrameBuffer
import app.processor.VideoProcessor
import app.render2.ProcessorInput
import app.render2.RenderBuffer
import app.render2.RenderTexture
import app.video.VideoFrameConverter
import com.obrovan.core.rtc.RtcService
import io.agora.base.TextureBufferHelper
import io.agora.base.VideoFrame
import io.agora.base.internal.video.EglBase
import io.agora.rtc2.gl.EglBaseProvider
import io.agora.rtc2.video.IVideoFrameObserver
import rtc.RtcLog
import java.util.concurrent.atomic.AtomicBoolean

internal class RtcVideoFrameProcessor(
    private var processor: VideoProcessor?,
    private val config: ProcessorSize,
) : IVideoFrameObserver {

    private val tag: String = RtcVideoFrameProcessor::class.java.simpleName

    /**
     * Set only by destroy. The capture path checks it twice, so frames arriving after destroy are
     * not processed.
     */
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    /**
     * Created on the first captured frame and reused. All processor and frame buffer GL work runs
     * inside its invoke.
     */
    private var textureHelper: TextureBufferHelper? = null

    /**
     * Used only by the I420 path. It is created outside invoke and sized on each frame.
     */
    private var i420GlFrameBuffer: GlFrameBuffer? = null

    /**
     * Used only by the OES path. It is created lazily inside invoke.
     */
    private var glFrameBuffer: GlFrameBuffer? = null

    private val i420Converter = VideoFrameConverter()

    /**
     * Throttles debug logs to one burst per 5 seconds. It advances only after a processed texture
     * or I420 frame.
     */
    private var lastLogTime: Long = 0L


    /**
     * getAndSet makes only the first call release anything. Later calls just warn.
     */
    fun destroy() {
        val d: Boolean = destroyed.getAndSet(true)
        if (d) {
            RtcLog.logger.warn(tag, "destroy :: already destroyed")
            return
        }
        RtcLog.logger.verbose(tag, "destroy ::")
        // The processor and frame buffers are released inside invoke, so GL objects are freed on
        // the helper's thread. Frame buffers are only created after the helper exists, so the
        // fallback branch releases just the processor.
        textureHelper?.invoke {
            processor?.destroy()
            processor = null

            glFrameBuffer?.release()
            glFrameBuffer = null

            i420GlFrameBuffer?.release()
            i420GlFrameBuffer = null
        } ?: run {
            processor?.destroy()
            processor = null
        }

        // Disposed only after the release work above has run on its thread.
        textureHelper?.dispose()
        textureHelper = null
    }

    override fun getVideoFormatPreference(): Int {
        return 0
    }

    override fun getObservedFramePosition(): Int {
        return 1
    }

    override fun getVideoFrameProcessMode(): Int {
        return 1
    }

    /**
     * Returns the flag itself, while getRotationApplied returns its negation. For any config
     * exactly one of the two is true.
     */
    override fun getMirrorApplied(): Boolean {
        return RtcService.config.rtcConfig.videoEncoderConfig.rotateAndFlipBeforeProcess
    }

    override fun getRotationApplied(): Boolean {
        return !RtcService.config.rtcConfig.videoEncoderConfig.rotateAndFlipBeforeProcess
    }

    override fun onMediaPlayerVideoFrame(videoFrame: VideoFrame?, mediaPlayerId: Int): Boolean {
        return false
    }

    /**
     * Returns true when a texture path produced a texture id above 0 or when the I420 path
     * reported success. A null frame, a destroyed processor and other buffer types return false.
     */
    override fun onCaptureVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        val starts = SystemClock.elapsedRealtime()
        if (videoFrame == null) {
            // 回调数据不合法
            return false
        }
        if (RtcService.config.debug && (SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
            RtcLog.logger.debug(
                tag,
                "onCaptureVideoFrame :: [input]" +
                    " size = ${videoFrame.rotatedWidth} x ${videoFrame.rotatedHeight}" +
                    ", rotation = ${videoFrame.rotation}" +
                    ", configSize = ${config.width} x ${config.height}"
            )
        }
        // 初始化 ThreadHelper
        if (destroyed.get()) {
            return false
        }
        // The helper wraps the root EGL context, so textures from the capture pipeline can be used
        // on its thread.
        val threadHelper = textureHelper ?: TextureBufferHelper.create(
            "RtcPreProc", EglBaseProvider.instance().getRootEglBase().eglBaseContext
        ).also {
            textureHelper = it
        }

        val buffer = videoFrame.buffer
        // destroy can run on another thread. Checking again after the helper lookup narrows the
        // window before any GL work starts.
        if (destroyed.get()) {
            // bypass
            return false
        }
        val rotateAndFlipBeforeProcess = RtcService.config.rtcConfig.videoEncoderConfig.rotateAndFlipBeforeProcess
        // For example, if the flag is true, the frame is drawn upright first and the processor
        // sees rotation 0. If it is false, the processor receives the camera texture plus its
        // rotation.
        if (buffer is VideoFrame.TextureBuffer && threadHelper != null) {
            val output: Int = if (rotateAndFlipBeforeProcess) {
                // 纹理buffer
                processOesFrame(videoFrame, buffer, threadHelper)
            } else {
                processTextureFrame(videoFrame, buffer, threadHelper)
            }
            if (RtcService.config.debug && (SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
                RtcLog.logger.verbose(
                    tag,
                    "onCaptureVideoFrame ::" +
                        " [${Thread.currentThread().name}] cost = ${SystemClock.elapsedRealtime() - starts}ms" +
                        ", rotateAndFlipBeforeProcess = $rotateAndFlipBeforeProcess" +
                        ", videoFrame = ${videoFrame.buffer.javaClass.simpleName}" +
                        ", ${videoFrame.rotatedWidth} x ${videoFrame.rotatedHeight}, ${videoFrame.rotation}º" +
                        ", textId = ${buffer.textureId}/${buffer.type.glTarget}, outTexId = $output"
                )
            }
            // Updated after both throttled logs, so every log of one frame sees the same window.
            // Example: if the last log was at 0 ms, a frame at 5001 ms logs and sets lastLogTime
            // to 5001, and frames before 10001 ms log nothing.
            if ((SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
                lastLogTime = SystemClock.elapsedRealtime()
            }
            // Texture id 0 stands for "no result": the processor is null, it returned null, or
            // invoke returned null.
            return output > 0
        } else if (buffer is VideoFrame.I420Buffer) {

            if (RtcService.config.debug && (SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
                RtcLog.logger.debug(tag, "onCaptureVideoFrame :: buffer type = ${buffer.javaClass.simpleName}")
            }

            val output = processI420Buffer(videoFrame, threadHelper!!)
            if (RtcService.config.debug && (SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
                RtcLog.logger.verbose(
                    tag,
                    "onCaptureVideoFrame ::" +
                        " [${Thread.currentThread().name}] cost = ${SystemClock.elapsedRealtime() - starts}ms" +
                        ", rotateAndFlipBeforeProcess = $rotateAndFlipBeforeProcess" +
                        ", videoFrame = ${videoFrame.buffer.javaClass.simpleName}" +
                        ", ${videoFrame.rotatedWidth} x ${videoFrame.rotatedHeight}, ${videoFrame.rotation}º" +
                        ", success = $output"
                )
            }

            if ((SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
                lastLogTime = SystemClock.elapsedRealtime()
            }
            return output
        } else {
            return false
        }
    }

    override fun onPreEncodeVideoFrame(sourceType: Int, videoFrame: VideoFrame?): Boolean {
        return false
    }

    override fun onRenderVideoFrame(channelId: String?, uid: Int, videoFrame: VideoFrame?): Boolean {
        return false
    }

    /**
     * 处理纹理帧
     */
    private fun processTextureFrame(
        videoFrame: VideoFrame,
        buffer: VideoFrame.TextureBuffer,
        threadHelper: TextureBufferHelper,
    ): Int {
        // Runs the processor under EglBase.lock on the helper thread with the untouched input
        // texture, its rotation and the flag that processOesFrame sets to false. The timestamp is
        // converted from ns to µs, for example 33,000,000 → 33,000. Any null along the way yields
        // 0.
        val output: Int = threadHelper.invoke {
            synchronized(EglBase.lock) {
                processor?.process(
                    ProcessorInput(
                        // originBuf
                        RenderBuffer.EMPTY,
                        // originTex
                        RenderTexture(
                            buffer.textureId,
                            buffer.type.glTarget
                        ),
                        videoFrame.rotatedWidth,
                        videoFrame.rotatedHeight,
                        videoFrame.rotation,
                        true,
                        videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera,
                        videoFrame.timestampNs / 1000
                    )
                )?.texId ?: 0
            }
        } ?: 0

        // rotatedWidth and rotatedHeight already include the rotation, so for 90 or 270 they are
        // swapped back. For example, a 1280x720 buffer at 90° has a rotated size of 720x1280 and
        // is wrapped as 1280x720. The original transform matrix and rotation are kept.
        videoFrame.replaceBuffer(
            if (videoFrame.rotation == 90 || videoFrame.rotation == 270) {
                threadHelper.wrapTextureBuffer(
                    videoFrame.rotatedHeight, videoFrame.rotatedWidth,
                    VideoFrame.TextureBuffer.Type.RGB,
                    output, buffer.transformMatrix
                )
            } else {
                threadHelper.wrapTextureBuffer(
                    videoFrame.rotatedWidth, videoFrame.rotatedHeight,
                    VideoFrame.TextureBuffer.Type.RGB,
                    output, buffer.transformMatrix
                )
            },
            videoFrame.rotation, videoFrame.timestampNs
        )
        return output
    }

    /**
     * 处理纹理帧
     */
    private fun processOesFrame(
        videoFrame: VideoFrame,
        buffer: VideoFrame.TextureBuffer,
        threadHelper: TextureBufferHelper,
    ): Int {
        // Each frame resizes the shared frame buffer to the rotated size and applies the buffer's
        // transform matrix and a rotation of 360 - r (90 becomes 270). It mirrors front-camera
        // frames, then renders the camera texture with the OES or 2D target matching its type.
        val output: Int = threadHelper.invoke {
            var frameBuffer = glFrameBuffer
            if (frameBuffer == null) {
                frameBuffer = GlFrameBuffer()
                glFrameBuffer = frameBuffer
            }
            frameBuffer.setSize(videoFrame.rotatedWidth, videoFrame.rotatedHeight)
            // 开启帧缓冲
            frameBuffer.begin()
            frameBuffer.setTransformMatrix(buffer.transformMatrixArray)
            frameBuffer.setRotation(360 - videoFrame.rotation)

            frameBuffer.setMirror(videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera)
            // 渲染 videoFrame
            val glFrameTextId = frameBuffer.render(
                buffer.textureId,
                if (buffer.type == VideoFrame.TextureBuffer.Type.OES) {
                    GLES11Ext.GL_TEXTURE_EXTERNAL_OES
                } else {
                    GLES20.GL_TEXTURE_2D
                },
            )
            // The processor receives an already upright RGB texture, hence rotation 0 and no flip.
            synchronized(EglBase.lock) {
                processor?.process(
                    ProcessorInput(
                        // originBuf
                        RenderBuffer.EMPTY,
                        // originTex
                        RenderTexture(
                            glFrameTextId,
                            VideoFrame.TextureBuffer.Type.RGB.glTarget
                        ),
                        videoFrame.rotatedWidth,
                        videoFrame.rotatedHeight,
                        0,  // 外层已经作了旋转
                        false,  // 外层已经做了翻转
                        videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera,
                        videoFrame.timestampNs / 1000
                    )
                )?.texId ?: 0
            }
        } ?: 0

        // The output is already upright at the rotated size, so it is wrapped with no transform
        // matrix and rotation 0.
        videoFrame.replaceBuffer(
            threadHelper.wrapTextureBuffer(
                videoFrame.rotatedWidth, videoFrame.rotatedHeight,
                VideoFrame.TextureBuffer.Type.RGB,
                output, null
            ), 0, videoFrame.timestampNs
        )
        return output
    }

    private fun processI420Buffer(
        videoFrame: VideoFrame,
        threadHelper: TextureBufferHelper,
    ): Boolean {
        // Creation is skipped once destroyed. In that case, with no earlier buffer, the method
        // returns false without touching the frame.
        if (i420GlFrameBuffer == null && !destroyed.get()) {
            i420GlFrameBuffer = GlFrameBuffer()
        }
        val frameBuffer = i420GlFrameBuffer ?: return false
        val output = threadHelper.invoke {
            // If the conversion yields no bytes, the frame keeps its I420 buffer and the method
            // returns false.
            val bytes = i420Converter.toNv21Bytes(videoFrame)
            if (bytes.isEmpty()) {
                return@invoke false
            }
            // The processor gets NV21 bytes with no input texture, using the unrotated buffer size
            // and the frame's rotation. A null result or a texture id of 0 or less leaves the
            // frame untouched.
            val output = synchronized(EglBase.lock) {
                processor?.process(
                    ProcessorInput(
                        RenderBuffer(bytes, null, null),
                        RenderTexture.EMPTY,
                        videoFrame.buffer.width,
                        videoFrame.buffer.height,
                        videoFrame.rotation,
                        false,
                        videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera,
                        videoFrame.timestampNs / 1000
                    )
                )
            }
            if (output == null || output.texId <= 0) {
                return@invoke false
            }
            // The processor's 2D texture is drawn into the frame buffer at the rotated size. The
            // resulting texture replaces the frame's buffer.
            frameBuffer.setSize(videoFrame.rotatedWidth, videoFrame.rotatedHeight)
            // 开启帧缓冲
            frameBuffer.begin()
            val glFrameTextId = frameBuffer.render(
                output.texId,
                GLES20.GL_TEXTURE_2D // I420 数据强制转换成 rgb
            )
            if (RtcService.config.debug && (SystemClock.elapsedRealtime() - lastLogTime) > 5 * 1000L) {
                RtcLog.logger.verbose(tag, "processI420Buffer :: faceunityTex = ${output.texId}, glFrameTextId = $glFrameTextId")
            }

            // 这里更新 videoFrame 帧得到渲染结果
            videoFrame.replaceBuffer(
                if (videoFrame.rotation == 90 || videoFrame.rotation == 270) {
                    // Applies the same 90/270 width and height swap as processTextureFrame. No
                    // transform matrix is passed and the rotation is kept.
                    threadHelper.wrapTextureBuffer(
                        videoFrame.rotatedHeight, videoFrame.rotatedWidth,
                        VideoFrame.TextureBuffer.Type.RGB,
                        glFrameTextId, null
                    )
                } else {
                    threadHelper.wrapTextureBuffer(
                        videoFrame.rotatedWidth, videoFrame.rotatedHeight,
                        VideoFrame.TextureBuffer.Type.RGB,
                        glFrameTextId, null
                    )
                },
                videoFrame.rotation,
                videoFrame.timestampNs
            )
            return@invoke true
        }

        // A null result from invoke counts as failure.
        return output ?: false
    }
}

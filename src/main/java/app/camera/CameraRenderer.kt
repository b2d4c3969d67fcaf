/*
 * Drives camera frames through OpenGL ES. start records the render size, hands the window
 * SurfaceTexture to the GL thread, starts it and queues setup. setup creates an external OES
 * texture wrapped in a SurfaceTexture and a Surface, which the listener receives as the frame
 * target. Each new frame queues a draw that latches the texture and renders it with a transform
 * matrix. destroy and draws share one lock so resources are not released mid-draw.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.SystemClock
import android.view.Surface
import app.analytics.Analytics
import app.gl.BaseDrawer
import app.gl.ExternalOesDrawer
import app.glutil.GlHelper
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.view.mp4.videoview.render.EffectGlThread
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 相机包装类（用于OpenGLES)）
 */

class CameraRenderer(private val displayWidth: Int, private val displayHeight: Int) : SurfaceTexture.OnFrameAvailableListener {

    /**
     * Called from setup's queued event with the Surface that feeds the OES texture; it is
     * delivered only there.
     */
    interface SurfaceListener {
        fun onSurfaceAvailable(surface: Surface)
    }

    /**
     * Stays 0 until setup creates the texture.
     */
    private var oesTextureId: Int = 0
    /**
     * Replaced in setup from render size and display size; each draw works on a copy.
     */
    private var mTransformMatrix: FloatArray = FloatArray(16)
    private var surfaceTexture: SurfaceTexture? = null
    private var outputSurface: Surface? = null
    private val drawerLazy by lazy { ExternalOesDrawer() }
    /**
     * The lazy drawer is first built inside a queued draw, not at construction.
     */
    private val drawer: BaseDrawer get() = drawerLazy
    /**
     * Render size, written by start and setViewport and used for the viewport and transform.
     */
    private var width: Int = 0
    private var height: Int = 0
    private val TAG = CameraRenderer::class.java.simpleName
    private val glThread = EffectGlThread()
    /**
     * Set once by start and never cleared, so later start calls are ignored.
     */
    private val started: AtomicBoolean = AtomicBoolean(false)
    /**
     * Once true, queued draws skip their work and destroy returns early.
     */
    private val destroyed: AtomicBoolean = AtomicBoolean(false)
    private val lock = Any()
    private var listener: SurfaceListener? = null


    /**
     * Each new camera frame queues a draw that first latches the texture.
     */
    override fun onFrameAvailable(st: SurfaceTexture?) {
        if (!destroyed.get()) {
            drawFrame(true)
        }
    }

    fun setListener(listener: SurfaceListener?) {
        this.listener = listener
    }

    /**
     * Safe to call twice. Under the lock it drops the listener, reports, and releases the Surface
     * before its SurfaceTexture, then the GL thread, then runs cb.
     */
    fun destroy(cb: () -> Unit = {}) {
        synchronized(lock) {
            if (destroyed.get()) {
                UikitEffectModule.logger.w(TAG, "destroy :: already destroyed")
                return
            }
            destroyed.set(true)
            this.listener = null
            trackDestroy()
            outputSurface?.release()
            outputSurface = null
            surfaceTexture?.release()
            surfaceTexture = null
            glThread.release()
            cb()
            UikitEffectModule.logger.i(TAG, "destroy ::")
        }
    }

    // 强制刷新
    fun drawFrame(updateTexture: Boolean) {
        glThread.queueEvent(EffectGlThread.GLEventType.Render, "CameraRenderer.drawFrame") f@ {
            // The block runs later, so destroy may already have happened.
            if (destroyed.get()) return@f
            if (updateTexture) {
                try {
                    // Latches the newest frame into the OES texture; on an exception the frame is
                    // dropped without drawing.
                    surfaceTexture?.updateTexImage()
                } catch (e: Exception) {
                    UikitEffectModule.logger.e(TAG, "updateTexImage error ${e.message}")
                    return@f
                }
            }
            synchronized(lock) {
                val startTime = SystemClock.elapsedRealtime()
                // Checked again under the lock, since destroy may have run after the first check.
                if (!destroyed.get()) {
                    // Framebuffer 0 targets the window surface given to start.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                    GlHelper.checkGlError("$TAG.drawFrame :: start")
                    GLES20.glViewport(0, 0, width, height)
                    val frameDrawer = drawer
                    val matrix = mTransformMatrix.copyOf()
                    if (!destroyed.get()) {
                        // Zero-capacity buffer passed to the drawer.
                        val buffer: ByteBuffer = ByteBuffer.allocate(0)
                        frameDrawer.draw(width, height, 0, buffer, oesTextureId, matrix)
                    }
                }
            }

        }
    }

    /**
     * Stores the size and applies the viewport inside a queued Config event.
     */
    fun setViewport(width: Int, height: Int) {
        glThread.queueEvent(EffectGlThread.GLEventType.Config, "CameraRenderer.setViewPort") {
            UikitEffectModule.logger.d(TAG, "setViewPort :: width = $width, height = $height")
            this@CameraRenderer.width = width
            this@CameraRenderer.height = height
            GLES20.glViewport(0, 0, width, height)
        }
    }


    /**
     * Uses the size recorded by start; set the listener before this event runs or the Surface is
     * never delivered.
     */
    fun setup() {
        glThread.queueEvent(EffectGlThread.GLEventType.Config, "CameraRenderer.setup") {
            UikitEffectModule.logger.d(TAG, "setup :: width = $width, height = $height")
            GlHelper.checkGlError("$TAG.setUp")
            // This queues another event rather than applying the viewport immediately.
            setViewport(width, height)
            GlHelper.checkGlError("$TAG.setViewPort")
            // create the OES texture
            oesTextureId = GlHelper.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)
            GlHelper.checkGlError("$TAG.createOesTexture")

            val st = SurfaceTexture(oesTextureId).also {
                it.setOnFrameAvailableListener(this)
            }
            surfaceTexture = st
            val s = Surface(st)
            outputSurface = s
            listener?.onSurfaceAvailable(s)
            mTransformMatrix =
                    GlHelper.getTransformMatrix(width.toFloat(), height.toFloat(), displayWidth.toFloat(), displayHeight.toFloat())

        }
    }

    /**
     * The size is stored before setup is queued so the queued setup reads it.
     */
    fun start(surface: SurfaceTexture, width: Int, height: Int) {
        if (started.get()) return
        started.set(true)
        this.width = width
        this.height = height
        glThread.setSurface(surface)
        this.glThread.start()
        setup()
        UikitEffectModule.logger.d(TAG, "start :: width = $width, height = $height")
    }

    /**
     * Reports the time and the GL thread id and name.
     */
    private fun trackDestroy() {
        Analytics.getTracker().track("/core/uikit/effectRender/destroy") {
            put("time", System.currentTimeMillis().toString())
            put("gl_thread", "${glThread.id}_${glThread.name}")
        }
    }

}

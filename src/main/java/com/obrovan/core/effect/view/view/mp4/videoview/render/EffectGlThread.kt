/*
 * Callers set the surface, start the thread, then post work with queueEvent. run creates the EGL
 * display, context and window surface on this thread and takes events one at a time from a
 * blocking queue. It frees EGL when it leaves the loop. The quit marker is an event with a null
 * type, which is how release stops the loop. If initEgl fails, the thread ends at once, and no
 * queued event runs.
 */
package com.obrovan.core.effect.view.view.mp4.videoview.render

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import com.obrovan.core.effect.view.UikitEffectModule
import java.util.concurrent.LinkedBlockingQueue

/**
 * A thread with its own EGL context that draws into one window surface. Events run in the order
 * queued (also those queued before start); after each Render event the frame is swapped to the
 * surface. release ends the thread after the events already queued and frees the EGL objects.
 */
class EffectGlThread : Thread("EffectGlThread") {

    enum class GLEventType {
        Render, Config
    }

    private class GLEvent(val type: GLEventType?, val name: String, val block: () -> Unit)

    private val events = LinkedBlockingQueue<GLEvent>()

    /**
     * This is volatile because release and queueEvent are called from other threads. Once it is
     * true, new events are dropped, so nothing is queued after the quit marker.
     */
    @Volatile
    private var released = false
    private var surface: SurfaceTexture? = null

    private var eglDisplay: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface = EGL14.EGL_NO_SURFACE

    /** The surface to draw into; set before start. */
    fun setSurface(surface: SurfaceTexture) {
        this.surface = surface
    }

    fun queueEvent(type: GLEventType, name: String, block: () -> Unit) {
        if (released) return
        events.offer(GLEvent(type, name, block))
    }

    fun release() {
        if (released) return
        released = true
        // The null type marks the quit event. Its empty block never runs, because the loop breaks
        // before calling it.
        events.offer(GLEvent(null, "quit") {})
    }

    override fun run() {
        if (!initEgl()) {
            releaseEgl()
            return
        }
        while (true) {
            // take blocks until an event arrives. An interrupt ends the loop just as the quit
            // marker does, and EGL is still released after the loop.
            val event = try {
                events.take()
            } catch (e: InterruptedException) {
                break
            }
            val type = event.type ?: break
            // An exception from one block is logged and the loop goes on. A Render event whose
            // block throws is not swapped.
            try {
                event.block()
                if (type == GLEventType.Render) {
                    EGL14.eglSwapBuffers(eglDisplay, eglSurface)
                }
            } catch (e: Exception) {
                UikitEffectModule.logger.e(TAG, "run :: event ${event.name} failed, ${e.message}")
            }
        }
        releaseEgl()
    }

    private fun initEgl(): Boolean {
        val target = surface ?: run {
            UikitEffectModule.logger.e(TAG, "initEgl :: no surface")
            return false
        }
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        val version = IntArray(2)
        // eglInitialize writes the major version into version[0] and the minor version into
        // version[1].
        if (eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            UikitEffectModule.logger.e(TAG, "initEgl :: unable to initialize EGL")
            return false
        }
        // Asks for 8 bits each of red, green, blue and alpha on an OpenGL ES 2 config, and takes
        // only the first match.
        val attributes = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        if (!EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            UikitEffectModule.logger.e(TAG, "initEgl :: no EGL config")
            return false
        }
        val config = configs[0]
        eglContext = EGL14.eglCreateContext(
            eglDisplay, config, EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, config, target, intArrayOf(EGL14.EGL_NONE), 0)
        // Context and surface failures are checked together after both are created. Whatever was
        // created is freed by releaseEgl in run.
        if (eglContext == EGL14.EGL_NO_CONTEXT || eglSurface == EGL14.EGL_NO_SURFACE ||
            !EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)
        ) {
            UikitEffectModule.logger.e(TAG, "initEgl :: unable to make the EGL context current")
            return false
        }
        return true
    }

    private fun releaseEgl() {
        // Unbinds first, then destroys the surface and the context, then terminates the display.
        // The handles are reset afterwards, so a second call does nothing.
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            if (eglSurface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(eglDisplay, eglSurface)
            if (eglContext != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglTerminate(eglDisplay)
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE
    }

    private companion object {
        const val TAG = "EffectGlThread"
    }
}

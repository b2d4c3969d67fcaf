package app.gl

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import io.agora.base.internal.video.GlRectDrawer
import io.agora.base.internal.video.GlTextureFrameBuffer

/**
 * An offscreen RGBA framebuffer that draws an OES or 2D texture into its own texture, applying the
 * frame's texture transform, a rotation and an optional horizontal mirror. Use on one GL thread:
 * setSize, begin (which resets transform, rotation and mirror), the setters, then render.
 */
class GlFrameBuffer {
    private var frameBuffer: GlTextureFrameBuffer? = null
    private var drawer: GlRectDrawer? = null
    private var width = 0
    private var height = 0
    private var transformMatrix: FloatArray = identity()
    private var rotation = 0
    private var mirror = false

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun begin() {
        transformMatrix = identity()
        rotation = 0
        mirror = false
    }

    fun setTransformMatrix(matrix: FloatArray?) {
        transformMatrix = matrix?.copyOf() ?: identity()
    }

    fun setRotation(degrees: Int) {
        rotation = degrees % 360
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    /** Draws [textureId] (of [target]) into the framebuffer and returns the framebuffer's texture. */
    fun render(textureId: Int, target: Int): Int {
        val fb = frameBuffer ?: GlTextureFrameBuffer(GLES20.GL_RGBA).also { frameBuffer = it }
        val rectDrawer = drawer ?: GlRectDrawer().also { drawer = it }
        fb.setSize(width, height)

        val adjust = identity()
        Matrix.translateM(adjust, 0, 0.5f, 0.5f, 0f)
        Matrix.rotateM(adjust, 0, rotation.toFloat(), 0f, 0f, 1f)
        if (mirror) Matrix.scaleM(adjust, 0, -1f, 1f, 1f)
        Matrix.translateM(adjust, 0, -0.5f, -0.5f, 0f)
        val texMatrix = FloatArray(16)
        Matrix.multiplyMM(texMatrix, 0, transformMatrix, 0, adjust, 0)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.frameBufferId)
        if (target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            rectDrawer.drawOes(textureId, texMatrix, width, height, 0, 0, width, height)
        } else {
            rectDrawer.drawRgb(textureId, texMatrix, width, height, 0, 0, width, height)
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        return fb.textureId
    }

    fun release() {
        frameBuffer?.release()
        frameBuffer = null
        drawer?.release()
        drawer = null
    }

    private fun identity() = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
}

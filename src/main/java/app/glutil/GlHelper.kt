package app.glutil

import android.opengl.GLES20
import android.opengl.Matrix
import com.obrovan.core.effect.view.UikitEffectModule

/**
 * Small OpenGL ES helpers for the effect renderers: error and location checks, texture creation
 * and the matrix that fits a frame to the display.
 */
object GlHelper {
    private const val TAG = "GlHelper"

    /** Logs every pending GL error, tagged with [op]. */
    @JvmStatic
    fun checkGlError(op: String) {
        var error = GLES20.glGetError()
        while (error != GLES20.GL_NO_ERROR) {
            UikitEffectModule.logger.e(TAG, "$op: glError 0x${Integer.toHexString(error)}")
            error = GLES20.glGetError()
        }
    }

    /** Logs when a shader attribute or uniform [location] was not found. */
    @JvmStatic
    fun checkLocation(location: Int, label: String) {
        if (location < 0) {
            UikitEffectModule.logger.e(TAG, "Unable to locate '$label' in program")
        }
    }

    /** Creates a texture of [target] with linear filtering and edge clamping, and returns its id. */
    @JvmStatic
    fun createTexture(target: Int): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        checkGlError("glGenTextures")
        val id = textures[0]
        GLES20.glBindTexture(target, id)
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        checkGlError("glTexParameter")
        return id
    }

    /**
     * The matrix that scales a [width] x [height] frame to cover a [displayWidth] x [displayHeight]
     * view, keeping its aspect ratio and centring it (the overflow is cropped).
     */
    @JvmStatic
    fun getTransformMatrix(width: Float, height: Float, displayWidth: Float, displayHeight: Float): FloatArray {
        val matrix = FloatArray(16)
        Matrix.setIdentityM(matrix, 0)
        if (width <= 0f || height <= 0f || displayWidth <= 0f || displayHeight <= 0f) return matrix
        val ratio = maxOf(displayWidth / width, displayHeight / height)
        Matrix.scaleM(matrix, 0, width * ratio / displayWidth, height * ratio / displayHeight, 1f)
        return matrix
    }
}

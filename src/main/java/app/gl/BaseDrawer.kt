/*
 * Compiles a vertex and a fragment shader and links them into a GLES 2.0 program during
 * construction, keeping the handle for subclasses' draw. A failure at any stage is logged through
 * UikitEffectModule.logger and leaves program at 0. release deletes whatever handle is held.
 */
package app.gl

import android.opengl.GLES20
import app.glutil.GlHelper
import com.obrovan.core.effect.view.UikitEffectModule
import java.nio.Buffer

/**
 * A GL program built from a vertex and a fragment shader; subclasses draw a texture with it.
 * Construct and use on a thread with a current GL context.
 */
abstract class BaseDrawer(vertexShader: String, fragmentShader: String) {

    /** The linked program, or 0 when building it failed. */
    val program: Int = createProgram(vertexShader, fragmentShader)

    /**
     * Each subclass supplies its own drawing with the shared program, which is 0 if building
     * failed.
     */
    abstract fun draw(posX: Int, posY: Int, viewWidth: Int, buffer: Buffer, textureId: Int, mvpMatrix: FloatArray)

    /** Deletes the program. */
    open fun release() {
        // GL silently ignores deleting name 0, so this also works when building failed.
        GLES20.glDeleteProgram(program)
    }

    private companion object {
        const val TAG = "BaseDrawer"

        /**
         * Returns the compiled shader handle. If compile status reports failure, it logs the info
         * log, deletes the shader and returns 0.
         */
        fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GlHelper.checkGlError("glCreateShader type=$type")
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                UikitEffectModule.logger.e(TAG, "Could not compile shader $type: ${GLES20.glGetShaderInfoLog(shader)}")
                GLES20.glDeleteShader(shader)
                return 0
            }
            return shader
        }

        fun createProgram(vertexSource: String, fragmentSource: String): Int {
            val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
            // A failed vertex shader returns early, so the fragment shader is never compiled.
            if (vertexShader == 0) return 0
            val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            if (fragmentShader == 0) return 0
            val program = GLES20.glCreateProgram()
            GlHelper.checkGlError("glCreateProgram")
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            // Deleting the shaders right after linking only flags them. GL frees them once they
            // are no longer attached to any program, for example when the program is deleted.
            GLES20.glDeleteShader(vertexShader)
            GLES20.glDeleteShader(fragmentShader)
            val linked = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
            if (linked[0] != GLES20.GL_TRUE) {
                UikitEffectModule.logger.e(TAG, "Could not link program: ${GLES20.glGetProgramInfoLog(program)}")
                GLES20.glDeleteProgram(program)
                return 0
            }
            return program
        }
    }
}

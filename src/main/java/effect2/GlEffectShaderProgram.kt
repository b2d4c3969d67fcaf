/*
 * Wraps a ShaderProvider's vertex and fragment shaders as an ExoPlayer single-frame shader
 * program. The constructor compiles the program and turns IO or GL failures into
 * VideoFrameProcessingException. It then binds the full-frame position buffer and sets identity
 * transform matrices. For each frame, configure takes the output size from the provider and
 * drawFrame samples the input texture onto that frame. release frees the GL program after the base
 * class has released its resources.
 */
package effect2

import android.content.Context
import android.opengl.GLES20
import config.AppContextHolder
import app.shader.ShaderProvider
import com.google.android.exoplayer2.effect.SingleFrameGlShaderProgram
import com.google.android.exoplayer2.util.GlProgram
import com.google.android.exoplayer2.util.GlUtil
import com.google.android.exoplayer2.util.Size
import com.google.android.exoplayer2.util.VideoFrameProcessingException
import java.io.IOException

class GlEffectShaderProgram @Throws(VideoFrameProcessingException::class) constructor(
    context: Context,
    private val glEffect: ShaderProvider
) : SingleFrameGlShaderProgram(false) {
    private val tag = GlEffectShaderProgram::class.java.simpleName
    /**
     * Compilation runs at construction, so a missing shader asset or a GL compile error makes the
     * effect fail when it is built, not on the first frame.
     */
    private val glProgram = try {
        GlProgram(
            context,
            glEffect.getVertexShaderPath(),
            glEffect.getFragmentShaderPath()
        )
    } catch (e: IOException) {
        AppContextHolder.logger.logThrowable(tag, e, "init :: exp")
        throw VideoFrameProcessingException(e)
    } catch (e: GlUtil.GlException) {
        AppContextHolder.logger.logThrowable(tag, e, "init :: exp")
        throw VideoFrameProcessingException(e)
    }

    init {
        // The normalized bounds give the four corners of the whole frame, each as a four-component
        // homogeneous vector.
        glProgram.setBufferAttribute(
            "aFramePosition",
            GlUtil.getNormalizedCoordinateBounds(),
            GlUtil.HOMOGENEOUS_COORDINATE_VECTOR_SIZE
        )
        AppContextHolder.logger.d(tag, "init :: buffer set")
        // Identity matrices leave vertex positions and texture coordinates unchanged, so only the
        // fragment shader alters the image.
        val identityMatrix = GlUtil.create4x4IdentityMatrix()
        glProgram.setFloatsUniform("uTransformationMatrix", identityMatrix)
        glProgram.setFloatsUniform("uTexTransformationMatrix", identityMatrix)
    }

    /**
     * The provider decides the output frame size for each input size.
     */
    override fun configure(inputWidth: Int, inputHeight: Int): Size {
        val outputSize = glEffect.getOutputSize(inputWidth, inputHeight)
        return Size(outputSize.width, outputSize.height)
    }

    @Throws(VideoFrameProcessingException::class)
    override fun drawFrame(inputTexId: Int, presentationTimeUs: Long) {
        try {
            glProgram.use()
            // The input texture is bound to texture unit 0 and exposed to the shader as
            // uTexSampler.
            glProgram.setSamplerTexIdUniform("uTexSampler", inputTexId, 0)
            glProgram.bindAttributesAndUniforms()
            // The four vertices, drawn as a triangle strip, form two triangles that cover the
            // entire output frame.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        } catch (e: GlUtil.GlException) {
            AppContextHolder.logger.logThrowable(tag, e, "drawFrame ::")
            throw VideoFrameProcessingException(e, presentationTimeUs)
        }
    }

    @Throws(VideoFrameProcessingException::class)
    override fun release() {
        // The base release runs first, and deleting the GL program is the last step.
        super.release()
        try {
            glProgram.delete()
        } catch (e: GlUtil.GlException) {
            AppContextHolder.logger.logThrowable(tag, e, "release ::")
            throw VideoFrameProcessingException(e)
        }
    }
}

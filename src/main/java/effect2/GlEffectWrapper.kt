/*
 * Adapts a ShaderProvider into an ExoPlayer GlEffect that builds a GlEffectShaderProgram when the
 * pipeline requests one.
 */
package effect2

import android.content.Context
import app.shader.ShaderProvider
import com.google.android.exoplayer2.effect.GlEffect
import com.google.android.exoplayer2.effect.GlShaderProgram
import com.google.android.exoplayer2.util.VideoFrameProcessingException

class GlEffectWrapper(
    private val glEffect: ShaderProvider
) : GlEffect {
    /**
     * Returning false means the effect is never skipped, whatever the input size.
     */
    override fun isNoOp(inputWidth: Int, inputHeight: Int): Boolean {
        return false
    }

    @Throws(VideoFrameProcessingException::class)
    override fun toGlShaderProgram(context: Context, useHdr: Boolean): GlShaderProgram {
        return GlEffectShaderProgram(context, glEffect)
    }
}

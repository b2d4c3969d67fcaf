/*
 * Points to the alpha-channel shader pair. The output is half the source width at full height.
 */
package app.shader

import android.util.Size

class AlphaChannelShaderProvider:ShaderProvider {
    override fun getVertexShaderPath(): String {
        return "shaders/obrovan_standalone_alpha_channel_vertex_shader.glsl"
    }

    override fun getFragmentShaderPath(): String {
        return "shaders/obrovan_standalone_alpha_channel_fragment_shader.glsl"
    }

    override fun getOutputSize(srcWidth: Int, srcHeight: Int): Size {
        // Integer division rounds odd widths down: 1080x1920 gives 540x1920, and 1081 wide also
        // gives 540.
        return Size(srcWidth/2,srcHeight)
    }
}

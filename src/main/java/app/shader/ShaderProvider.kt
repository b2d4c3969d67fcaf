/*
 * Shader pass description: vertex and fragment asset paths, plus output size computed from source
 * size.
 */
package app.shader

import android.util.Size

interface ShaderProvider {
    fun getVertexShaderPath(): String
    fun getFragmentShaderPath(): String

    fun getOutputSize(srcWidth: Int, srcHeight: Int): Size
}

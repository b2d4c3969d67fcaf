/*
 * Pairs a texture id with a format code, and EMPTY uses zero for both.
 */
package app.render2

data class RenderTexture(
        val texId: Int,
        val texFormat: Int
) {
    companion object {
        val EMPTY = RenderTexture(0, 0)
    }
}

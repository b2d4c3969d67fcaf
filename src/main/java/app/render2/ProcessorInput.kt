package app.render2

/**
 * Bundles one frame's pixel planes, texture, size, orientation and timestamp together.
 */
data class ProcessorInput(
        val buffer: RenderBuffer,
        val texture: RenderTexture,
        val width: Int,
        val height: Int,
        val rotation: Int,
        val useMirror: Boolean,
        val facingFront: Boolean,
        val timestamp: Long,
)

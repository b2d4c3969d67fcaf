/*
 * Bundles one frame for processing: its buffer and texture, size, rotation, mirror and
 * front-facing flags, and timestamp.
 */
package app.render2

data class ProcessorInput(
        val buffer: RenderBuffer,
        val texture: RenderTexture,
        val width: Int,
        val height: Int,
        val rotation: Int,
        val isUseMirror: Boolean,
        val isFacingFront: Boolean,
        val timestamp: Long,
)

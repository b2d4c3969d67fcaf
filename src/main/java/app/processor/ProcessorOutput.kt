/*
 * One processed frame; all defaults mean texture 0, no bytes, no rotation.
 */
package app.processor

data class ProcessorOutput(
    val texId: Int = 0,
    val isOesTex: Boolean = false,
    val bytes: ByteArray? = null,
    val rotation: Int = 0,
)

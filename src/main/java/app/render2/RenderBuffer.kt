/*
 * Carries frame pixels either as separate Y, U and V arrays with strides (each defaulting to 16)
 * or as a single data array, plus size and a return flag.
 */
package app.render2

data class RenderBuffer(
        val yBuffer: ByteArray? = null,
        val uBuffer: ByteArray? = null,
        val vBuffer: ByteArray? = null,
        val yStride: Int = 16,
        val uStride: Int = 16,
        val vStride: Int = 16,
        val data: ByteArray? = null,
        val width: Int = 0,
        val height: Int = 0,
        val isNeedBufferReturn: Boolean = false,
) {
    /**
     * Emptiness is judged by yBuffer alone, so a buffer holding only data or only U and V still
     * counts as empty.
     */
    val isEmpty: Boolean
        get() {
            return yBuffer == null || yBuffer.size == 0
        }

    val isNotEmpty: Boolean
        get() {
            return !isEmpty
        }

    companion object {
        /**
         * Shared default instance whose arrays are all null, so isEmpty is true.
         */
        val EMPTY = RenderBuffer()
    }

}

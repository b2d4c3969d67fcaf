/*
 * Holds a flag and a countdown, with stopLive defaulting to false; toString prints all three
 * values.
 */
package app.living

data class EmptyLivingUiState(
    val isEmptyLiving: Boolean,
    val countDown: Int,
    val stopLive: Boolean = false,
) {
    override fun toString(): String {
        return "EmptyLivingUiState(isEmptyLiving=$isEmptyLiving, countDown=$countDown, stopLive=$stopLive)"
    }
}

/*
 * Invokes an optional callback with the seat index, the first value of pair and extra.
 */
package app.liveroom.ui

class MicRequestPaidLambda(
    private val callback: ((Int, Int, Int) -> Unit)?,
    private val seatIndex: Int,
    private val pair: Pair<Int, Int>,
    private val extra: Int
) {
    suspend operator fun invoke() {
        // With a null callback nothing happens.
        callback?.invoke(seatIndex, pair.first, extra)
    }
}

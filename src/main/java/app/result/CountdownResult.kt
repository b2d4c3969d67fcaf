/*
 * Result type that carries one countdown tick as ready-to-show text.
 */
package app.result

sealed class CountdownResult {
    class CountdownTick(val countdown: String) : CountdownResult()
}

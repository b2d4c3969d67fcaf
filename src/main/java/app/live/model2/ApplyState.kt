/*
 * Holds whether an apply call succeeded and its charge, which defaults to zero.
 */
package app.live.model2

data class ApplyState(
    val success: Boolean,
    val charge: Int = 0
)

/*
 * Pairs a billing plan identifier with its price, which is kept as a string.
 */
package app.billing

data class BasePlan(
        val planId: String,
        val price: String
)

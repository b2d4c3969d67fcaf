/*
 * Groups the base plans offered under one product identifier, keeping their list order.
 */
package app.billing

data class SubscriptionProduct(
        val productId: String,
        val basePlans: List<BasePlan>
)

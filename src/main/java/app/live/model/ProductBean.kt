/*
 * Purchasable product with price, SKU, bonus details and default flag.
 */
package app.live.model

data class ProductBean(
    val id: String,
    val name: String,
    val price: String,
    val sku: SkuInfo,
    val default: Boolean,
    val hot: Int,
    val bonusCount: Int,
    val bonusIcon: String?,
    val currencyPrice: String?,
    val icon: String
) {
    /**
     * Only hot == 1 counts as hot; 0 or 2 give false.
     */
    val isHot: Boolean
        get() = hot == 1
}

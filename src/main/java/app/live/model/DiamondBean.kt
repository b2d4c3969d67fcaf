/*
 * Mutable diamond product entry pairing id, name and price with its SkuInfo.
 */
package app.live.model

data class DiamondBean(
    var id: String,
    var name: String,
    var price: String,
    var sku: SkuInfo
)

package app.live.model

/**
 * A product's SKU: its type and how many units it gives.
 */
data class SkuInfo(val type: Int, val count: Int)

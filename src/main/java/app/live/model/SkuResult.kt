/*
 * SKU query state: idle, or a loaded string-to-string map.
 */
package app.live.model

sealed class SkuResult {
    object Idle : SkuResult()
    class Loaded(val skuList: Map<String, String>) : SkuResult()
}

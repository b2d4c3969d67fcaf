/*
 * Outcome of loading diamond products: the list or an error message.
 */
package app.live.model

sealed class ProductResult {
    class Loaded(val products: List<app.live.model.DiamondBean>) : ProductResult()
    class Error(val message: String) : ProductResult()
}

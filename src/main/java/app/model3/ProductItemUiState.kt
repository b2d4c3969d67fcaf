package app.model3

import app.live.model.ProductBean

/**
 * A product in a pay method's list and whether it is the chosen one.
 */
data class ProductItemUiState(var selected: Boolean, val product: ProductBean)

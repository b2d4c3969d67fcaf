package app.model3

/**
 * One pay method as the page lists it, with its products; the default method starts selected.
 */
data class PayMethodItem(
    val isDefault: Boolean,
    val name: String,
    val payMethod: String,
    val icon: String,
    val products: List<ProductItemUiState>
) {
    var selected: Boolean = isDefault
}

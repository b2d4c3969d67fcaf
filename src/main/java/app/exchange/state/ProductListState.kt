package app.exchange.state

/**
 * The diamond exchange list: loading, the exchange items, or an error message.
 */
sealed class ProductListState {
    object Loading : ProductListState()
    class Success(val items: List<ExchangeProductUiState>) : ProductListState()
    class Error(val message: String) : ProductListState()
}

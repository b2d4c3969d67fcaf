package app.model3

/**
 * The gold-coin page's product state: loading, the pay methods with their products (and the bonus tip), or
 * an error message.
 */
sealed class BalanceUiState {
    object Loading : BalanceUiState()
    class Loaded(val payMethods: List<PayMethodItem>, val bonusTip: String?) : BalanceUiState()
    class Error(val message: String) : BalanceUiState()
}

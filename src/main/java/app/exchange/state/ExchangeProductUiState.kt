package app.exchange.state

import app.live.model.DiamondBean

/**
 * One exchange item and whether its exchange is running.
 */
data class ExchangeProductUiState(val isProcessing: Boolean, val product: DiamondBean)

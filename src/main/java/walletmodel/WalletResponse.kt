package walletmodel

/**
 * The member's wallet: gold coins, diamonds, and whether the top-up bonus is shown.
 */
data class WalletResponse(val coin: Long, val diamond: Long, val showChargeBonus: Boolean)

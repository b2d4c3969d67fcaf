package member.wallet

/** The Mine page's balances: coins, diamonds, and whether a first purchase bonus is offered. */
data class WalletState(val beanBalance: Long, val giftBalance: Long, val isFirstPurchase: Boolean)

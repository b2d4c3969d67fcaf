/*
 * Holds the coin count, a first-charge flag and an optional recharge link.
 */
package app.gift.model

data class GiftPanelCoinRecharge(val coinCount: Int, val firstCharge: Boolean, val schemaUrl: String?)

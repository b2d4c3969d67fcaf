/*
 * Pairs a hiding mode with a list of gift panel tab states.
 */
package app.gift.model

data class HideTabState(val type:HideTabType,val list:List<GiftPanelTabState>)

/*
 * Holds the panel theme id and whether member switching and fast send show.
 */
package app.gift.model

data class GiftPanelThemeState(
    var theme: Int,
    var showChangeMember: Boolean,
    var showFastSend: Boolean
)

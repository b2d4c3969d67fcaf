/*
 * Immutable mic settings that default to mic 0, no type, and the price dialog shown.
 */
package app.state3

data class AutoMicData(
    val micId: Int = 0,
    val micType: String? = null,
    val showPriceDialog: Boolean = true,
)

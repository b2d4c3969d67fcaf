/*
 * Bundles a URL, an assets name and a resize flag, with defaults.
 */
package app.effect

data class EffectLocal(
    val url: String = "",
    val assetsName: String = "",
    val isResize: Boolean = true
)

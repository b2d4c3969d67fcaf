/*
 * Withdrawal info: title, rate and description texts plus an isHost flag.
 */
package app.live.model

data class WithDrawBean(
    val title: String,
    val withDrawRate: String,
    val withDrawDesc: String,
    val isHost: Boolean
)

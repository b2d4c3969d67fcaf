/*
 * Holds UI state for a mic greeting dialog; only dialogContent and dialogPrice are mutable, so
 * changing them alters equals and hashCode.
 */
package app.live

data class MicSayHiUiBean(
    val id:String? = null,
    val showFollowButton: Boolean = false,
    val showAddFriendButton: Boolean = false,
    val dialogIconUrl: String? = null,
    val dialogIconResId: Int = 0,
    var dialogContent: String? = null,
    var dialogPrice: Int = 0,
)

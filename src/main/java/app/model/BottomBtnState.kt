/*
 * Immutable bottom-button flags, where showAll defaults on and the follow and add-friend buttons
 * default off.
 */
package app.model

data class BottomBtnState(
    val showAll: Boolean = true,
    val showFollowBtn: Boolean = false,
    val showAddFriendBtn: Boolean = false
) {

}

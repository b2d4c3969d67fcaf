/*
 * One tab of the friends page, with fixed id and title and a mutable unread count and selection.
 */
package follow

/**
 * 好友页 - 一个 tab
 */
data class FriendTab constructor(
    val id: Int,
    val title: String,
    var unReadNum: Int,
    var isSelected: Boolean
) {
    override fun toString(): String {
        return "FriendTabBean(id = $id, title = $title, unReadNum = $unReadNum, isSelected = $isSelected)"
    }
}

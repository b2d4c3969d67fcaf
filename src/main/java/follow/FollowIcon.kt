/*
 * Value type holding one follow icon's width, height and image URL.
 */
package follow

/**
 * 关注图标
 */
data class FollowIcon(
    val width: Int,
    val height: Int,
    val iconUrl: String,
) {
    override fun toString(): String {
        return "FollowIconBean(width=$width, height=$height, iconUrl=$iconUrl)"
    }

}

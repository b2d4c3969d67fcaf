/*
 * Holds one member's title wall: title count, rule URL and the title items.
 */
package app.community

data class TitleWall(
    val titleCount: Int,
    val memberId: String,
    val memberNickname: String,
    val memberAvatarUrl: String,
    val ruleUrl: String,
    val titleList: List<TitleWallItem2>
)

package app.community

/**
 * titleCount is stored apart from titleList, and nothing ties it to the list size.
 */
data class DalroLix(
    val titleCount: Int,
    val memberId: String,
    val memberNickname: String,
    val memberAvatarUrl: String,
    val ruleUrl: String,
    val titleList: List<DalroLixItem2>
)

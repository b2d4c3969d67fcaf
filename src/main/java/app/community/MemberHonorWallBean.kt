/*
 * Pairs a wall's reported total with its list of honor items.
 */
package app.community

data class MemberHonorWallBean(
    val total: Int, //总数
    val list: List<MemberHonorItem>
)

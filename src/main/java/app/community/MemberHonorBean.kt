/*
 * Pairs optional title and gift walls, each null when absent.
 */
package app.community

data class MemberHonorBean(
    val titleWall: MemberHonorWallBean? = null,
    val giftWall: MemberHonorWallBean? = null
)

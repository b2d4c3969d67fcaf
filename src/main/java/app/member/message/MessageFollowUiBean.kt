/*
 * Holds one follow row's member profile, live-room identifiers and relation for display.
 */
package app.member.message

import com.cynovo.jalralio.data.relation.constant.RelationType

data class MessageFollowUiBean(
    val memberId: String,
    val nickname: String,
    val avatarUrl: String,
    val preview: String,
    var relation: RelationType,
    val age: Int,
    val sex: Int,
    val isLiving: Boolean,
    val roomId: String,
    val liveId : String,
    val mode : Int,
    val recomId : String
)

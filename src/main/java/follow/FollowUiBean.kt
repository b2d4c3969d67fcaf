/*
 * Display model for one follow list item: member profile fields plus icons, where relation and the
 * nullable liveStatus are vars that may change after construction.
 */
package follow

import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.data.member_info.bean.LiveStatus

/**
 * 关注项 item 的显示模型
 */
data class FollowUiBean constructor(
    val memberId: String,
    val nickname: String,
    val avatarUrl: String,
    val preview: String,
    var relation: RelationType,
    val age: Int,
    val sex: Int,
    var liveStatus: LiveStatus?,
    val icons: List<FollowIcon>,
    val source: String,
    val faceAuth: Boolean
) {

    /**
     * Prints every field, including the icon list's own toString, under the FollowUIBean label.
     */
    override fun toString(): String {
        return "FollowUIBean(memberId=$memberId, nickname=$nickname, avatarUrl=$avatarUrl, preview=$preview, relation=$relation, age=$age, sex=$sex, liveStatus=$liveStatus, icons=${icons}, source=$source, faceAuth=$faceAuth)"
    }


}

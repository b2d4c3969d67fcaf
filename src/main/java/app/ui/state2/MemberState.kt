/*
 * Bundles one non-null Member with an optional live status, tags, medals, conversation id and
 * relation type.
 */
package app.ui.state2

import com.cynovo.jalralio.data.relation.constant.RelationType
import com.jalralio.data.bean.MedalBean
import com.jalralio.member.profile.repo.bean.LiveStatus
import com.jalralio.member.profile.repo.bean.Member

/**
 * Every field except member is nullable, and only conversionId is var, so it can be set later.
 */
data class MemberState(
    val member: Member,
    val liveStatus: LiveStatus?,              //直播状态
    val tags: List<String>?,                  //标签
    val medals: List<MedalBean>?,             //勋章
    var conversionId: String?,           //会话id
    val relationType: RelationType?      //关系类型
)

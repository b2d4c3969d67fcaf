/*
 * Bundles a family's optional info with a list of live members and an apply count.
 */
package family

import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.feature.message.family.repo.bean.FamilyInfo

data class FamilyGroupInfo(
    val familyInfo: FamilyInfo?,
    val liveList: List<MemberBean>,
    val applyCount: Int
)

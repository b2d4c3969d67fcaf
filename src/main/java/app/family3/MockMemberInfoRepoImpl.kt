/*
 * Returns a fixed contribution ranking without any network call. Two fake members, both with live
 * mode 105 and status 1, fill five ranked entries. The result also carries one separate entry for
 * the second member.
 */
package app.family3

import app.minevex.RankState
import com.obrovan.data.member_info.bean.LiveStatus
import com.obrovan.data.member_info.bean.MemberBean
import family.FamilyMemberContribution

class MockMemberInfoRepoImpl : MemberInfoRepo {
    override fun getMemberInfo(): RankState {
        val a = MemberBean().apply {
            nickname = "Fake1"
            avatar_url = "https://cdn.example/uploads/member_avatar/avatar_1.jpg"
            live_status = LiveStatus().apply {
                mode = 105
                status = 1
            }
        }
        val b = MemberBean().apply {
            nickname = "MyUser"
            avatar_url = "https://cdn.example/uploads/member_avatar/avatar_2.jpeg"
            live_status = LiveStatus().apply {
                mode = 105
                status = 1
            }
        }

        // Contributions fall from 1,000,000 to 80,000 across ranks 1 to 5. The first member holds
        // every rank except rank 4, which goes to the second member.
        val list = listOf(
            FamilyMemberContribution(a, 1_000_000L, 1),
            FamilyMemberContribution(a, 800_000L, 2),
            FamilyMemberContribution(a, 200_000L, 3),
            FamilyMemberContribution(b, 120_000L, 4),
            FamilyMemberContribution(a, 80_000L, 5),
        )

        // The second argument is a separate entry for the second member, at rank 4 with 1,200,000.
        return RankState.RankLoaded(list, FamilyMemberContribution(b, 1_200_000L, 4))
    }
}

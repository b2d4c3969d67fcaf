package memberinfo

import androidx.lifecycle.ViewModel
import app.family3.MemberInfoRepo
import app.minevex.RankState

/** The family members' contribution ranking that [MemberInfoRepo] holds. */
class MemberInfoViewModel(private val memberInfoRepo: MemberInfoRepo) : ViewModel() {

    fun getMemberInfo(): RankState = memberInfoRepo.getMemberInfo()
}

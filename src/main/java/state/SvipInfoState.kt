package state

import com.jalralio.feature.member.privileges.repo.bean.SvipInfoBean

/** The SVIP centre's page state: loading, the page's info, or the error text. */
sealed class SvipInfoState {
    object Loading : SvipInfoState()
    class Success(val data: SvipInfoBean) : SvipInfoState()
    class Failure(val message: String) : SvipInfoState()
}

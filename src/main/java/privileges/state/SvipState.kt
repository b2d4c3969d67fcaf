/*
 * Result of loading SVIP info: either the info bean or a failure message.
 */
package privileges.state

import com.jalralio.feature.member.privileges.repo.bean.SvipInfoBean

sealed class SvipState {
    class Success(val svipInfo: SvipInfoBean) : SvipState()
    class Failure(val message: String) : SvipState()
}

/*
 * Holds either a loaded MemberCpBean or a failure message.
 */
package result

import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberCpBean

sealed class MemberCpResult {

    class Success(val data: MemberCpBean) : MemberCpResult()

    class Failure(val message: String) : MemberCpResult()
}

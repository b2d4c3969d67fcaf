/*
 * Loading, then either Success with the CP bean or Failure with a message; Loading is one shared
 * instance.
 */
package cpstate

import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberCpBean

/**
 * The CP panel's load state.
 */
sealed class CpState {
    object Loading : CpState()
    class Success(val data: MemberCpBean) : CpState()
    class Failure(val message: String) : CpState()
}

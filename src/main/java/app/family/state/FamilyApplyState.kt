/*
 * Models the states of loading family join applications: loading, failed with a message, or a
 * loaded list of applying members.
 */
package app.family.state

import com.jalralio.feature.message.family.repo.bean.FamilyApplyMember

sealed class FamilyApplyState {
    data object LoadingState : FamilyApplyState()

    class ErrorState(val message: String) : FamilyApplyState()

    class ApplyMembersState(val members: List<FamilyApplyMember>) : FamilyApplyState()
}

/*
 * Outcome of fetching family applications: the applicant list, which may be empty, or an error
 * message.
 */
package app.minevex

import com.jalralio.feature.message.family.repo.bean.FamilyApplyMember

sealed class FamilyApplyState {
    class ApplyListState(val list: List<FamilyApplyMember>) : FamilyApplyState()
    class ErrorState(val message: String) : FamilyApplyState()
}

/*
 * Declares suspend operations to page through family join applications and to act on one of them
 * by its id.
 */
package app.family3

import app.minevex.FamilyApplyState
import app.minevex.FamilyOperationState

interface FamilyApplyRepo {
    suspend fun getFamilyApplyList(page: Int): FamilyApplyState
    suspend fun dealFamilyApply(applyId: Int, action: Int): FamilyOperationState
}

/*
 * Implements the application contract over the remote family API. Each method awaits one API call
 * and turns it into a success or error state; a null response or a failed one becomes an error
 * whose message defaults to an empty string.
 */
package app.family3

import app.minevex.FamilyApplyState
import app.minevex.FamilyOperationState
import family.remote.FamilyApi

class FamilyApplyRepoImpl(private val api: FamilyApi) : FamilyApplyRepo {

    override suspend fun getFamilyApplyList(page: Int): FamilyApplyState {
        val response = api.fetchApplyList(page).await()

        return if (response?.isSuccess == true) {
            val data = response.data
            // A successful response with no data or no list still yields a list state, holding an
            // empty list rather than an error.
            val applyList = data?.list ?: emptyList()
            FamilyApplyState.ApplyListState(applyList)
        } else {
            FamilyApplyState.ErrorState(response?.message ?: "")
        }
    }

    override suspend fun dealFamilyApply(applyId: Int, action: Int): FamilyOperationState {
        val response = api.dealApply(applyId, action).await()
        return if (response?.isSuccess == true) {
            FamilyOperationState.FamilyOperationSuccess()
        } else {
            FamilyOperationState.FamilyOperationError(response?.message ?: "")
        }
    }
}

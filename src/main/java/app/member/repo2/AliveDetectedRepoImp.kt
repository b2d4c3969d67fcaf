/*
 * Implements InviteActionRepo.faceAuth by posting caller and callee to AliveDetectedApi and
 * reducing the response to a success flag.
 */
package app.member.repo2

import com.obrovan.base.network.legacy.ApiService
import com.jalralio.member_mine.repo.bean.AliveDetectedRequest

class AliveDetectedRepoImp : InviteActionRepo {
    override suspend fun faceAuth(
        caller: String,
        callee: String
    ): Boolean {
        // A new service is created on every call.
        val api = ApiService.createService(AliveDetectedApi::class.java)
        val result = api.faceAuth(
            AliveDetectedRequest(
                caller,
                callee
            )
        ).await()
        // A null response counts as failure, and any payload is ignored.
        return result != null && result.isSuccessful()
    }
}

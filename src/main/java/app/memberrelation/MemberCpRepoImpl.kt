/*
 * Adapts MemberCpApi to MemberCpRemoteSource by awaiting each call and reducing its response to a
 * result object or a Boolean. A null response always counts as failure. The failure results carry
 * the response message, or an empty string when there is none.
 */
package app.memberrelation

import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberCpBean
import com.obrovan.core.common.bean.ExtBean
import com.jalralio.feature.foundation.bean.SendGiftRequestBoy
import memberrelation.MemberCpRemoteSource
import relation.RelationFeatureTag
import result.ActionResult
import result.MemberCpResult

class MemberCpRepoImpl(private val serverDataSource: MemberCpApi) : MemberCpRemoteSource {

    override suspend fun getMemberCpInfo(targetId: String): MemberCpResult {
        val response = serverDataSource.getGuardIndex(targetId).await()
        if (response != null) {
            // Destructuring takes the response's first two components, the success flag and the
            // data.
            val (success, data) = response
            RelationFeatureTag.feature.d("MemberCpRepoImpl", "getMemberCpInfo: success=$success, data=$data")
            // A successful response with null data still falls through to Failure.
            if (success && data != null) {
                return MemberCpResult.Success(data)
            }
        }
        return MemberCpResult.Failure(response?.message ?: "")
    }

    override suspend fun sendGuardGift(
        userId: Int,
        channel: Long,
        giftId: Long,
        giftNum: Int,
        sendMultiUid: List<String>,
        cpRelationship: String?,
        giftType: Int,
        giftPage: String,
        roomExt: ExtBean?
    ): Boolean {
        // When roomExt or its recomId is null, an empty string is sent in its place.
        val boy = SendGiftRequestBoy(
            userId,
            channel,
            giftId,
            giftNum,
            sendMultiUid,
            cpRelationship,
            giftType,
            giftPage,
            roomExt?.recomId ?: ""
        )
        val response = serverDataSource.sendGift(boy).await()
        return response != null && response.isSuccess
    }

    override suspend fun removeGuard(targetId: String, type: String): Boolean {
        val response = serverDataSource.removeGuardRemote(targetId, type).await()
        if (response != null) {
            val (success, data) = response
            // Only the success flag decides the result, and the data is ignored.
            if (success) {
                return true
            }
        }
        return false
    }

    override suspend fun sendInviteCard(
        targetId: String,
        channel: String
    ): ActionResult {
        // The channel argument is sent as the endpoint's "type" query value.
        val response = serverDataSource.sendGuardCard(targetId, channel).await()
        if (response != null) {
            val (success, data) = response
            if (success) {
                return ActionResult.Empty()
            }
        }
        return ActionResult.Error(response?.message ?: "")
    }


    override suspend fun guardAction(
        targetId: String,
        type: String
    ):Boolean {
        // This calls the click_check endpoint and reports only whether the server accepted it.
        val response = serverDataSource.checkGuardClick(targetId, type).await()
        if (response != null) {
            val (success, data) = response
            if (success) {
                return true
            }
        }
        return false
    }
}

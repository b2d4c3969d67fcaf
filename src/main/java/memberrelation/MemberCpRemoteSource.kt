package memberrelation

import com.obrovan.core.common.bean.ExtBean
import result.ActionResult
import result.MemberCpResult

/**
 * The CP / heart-guard bond endpoints: the panel, gifting a guard, removing it, invite cards and the click check.
 */
interface MemberCpRemoteSource {

    suspend fun getMemberCpInfo(targetId: String): MemberCpResult

    suspend fun sendGuardGift(
        userId: Int,
        channel: Long,
        giftId: Long,
        giftNum: Int,
        sendMultiUid: List<String>,
        cpRelationship: String?,
        giftType: Int,
        giftPage: String,
        roomExt: ExtBean?
    ): Boolean

    suspend fun removeGuard(targetId: String, type: String): Boolean

    suspend fun sendInviteCard(targetId: String, channel: String): ActionResult

    suspend fun guardAction(targetId: String, type: String): Boolean
}

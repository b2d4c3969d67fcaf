/*
 * Declares the suspending wallet operations: withdraw state, withdraw agent list, diamond
 * exchange, invite acceptance and the exchangeable diamond product list.
 */
package app.repo

import app.live.model.DiamondBean
import app.live.model.PayResult
import app.live.model.ProductResult
import app.live.model.WithDrawResult
import app.live.model.WithdrawAgentBean

interface DiamondRepo {
    suspend fun getWithDrawState(): WithDrawResult

    suspend fun getWithdrawAgentList(): WithdrawAgentBean?

    suspend fun exchangeDiamonds(diamond: DiamondBean): PayResult

    suspend fun acceptInvite(inviteId: String): Boolean

    suspend fun getDiamonds(): ProductResult
}

/*
 * Contract for the gold bean balance, a balance Flow, asset info, order verification, and creating
 * and checking transfers.
 */
package app.member.repo2

import com.jalralio.member_mine.repo.AssetInfo
import kotlinx.coroutines.flow.Flow

interface GoldBeanRepo {
    suspend fun getGoldBeanBalance(): Int
    suspend fun observeGoldBeanBalance(): Flow<Int>
    suspend fun getAssetInfo(includeDetails: Boolean, status: Int): AssetInfo
    suspend fun verifyOrder(orderId: Int): Boolean
    suspend fun createTransfer(targetId: String, amount: Int, remark: String): Boolean
    suspend fun checkTransfer(targetId: String, amount: Int): ViewState
}

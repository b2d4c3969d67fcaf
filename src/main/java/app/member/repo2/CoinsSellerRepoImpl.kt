/*
 * Wraps MemberApi calls for the gold bean balance, transfers and order history, turning each
 * response into a Boolean, Int, ViewState or AssetInfo, with defaults wherever a field is null.
 * Each request runs through execute(), and a null result is treated as failure. The offset field
 * carries paging between getAssetInfo calls. The goldBeanCount flow is fed only by getAssetInfo,
 * so observers of observeGoldBeanBalance see 0 until a tab 1 page loads successfully.
 */
package app.member.repo2

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import com.jalralio.member_mine.repo.AssetInfo
import com.jalralio.member_mine.repo.TransferOrder

class CoinsSellerRepoImpl(
    private val api: MemberApi
) : GoldBeanRepo {

    /**
     * Paging cursor for getAssetInfo, shared by every tabIndex; it is set from the offset the
     * server returns and reset to 0 on refresh.
     */
    private var offset = 0

    override suspend fun getGoldBeanBalance(): Int {
        // A null response, null data or missing count all give 0.
        return api.getGoldBeanPage().execute()?.data?.gold_bean_count ?: 0
    }

    override suspend fun verifyOrder(orderId: Int): Boolean {
        // True only when a response arrives and reports success; a null response gives false.
        return api.finalCheckGoldBeanTransfer(orderId).execute()?.isSuccess() == true
    }

    /**
     * Starts at 0 and changes only in getAssetInfo; a new collector receives the latest value at
     * once.
     */
    private val goldBeanCount = MutableStateFlow(0)
    override suspend fun observeGoldBeanBalance(): Flow<Int> {
        return goldBeanCount
    }

    // 创建转账
    override suspend fun createTransfer(toMemberId: String, amount: Int, note: String): Boolean {
        return api.startGoldBeanTransfer(
            targetId = toMemberId,
            transferCount = amount,
            note = note
        ).execute()?.isSuccess() == true
    }

    // 校验转账目标+数量
    override suspend fun checkTransfer(toMemberId: String, amount: Int): ViewState {
        val resp = api.checkGoldBeanTransfer(
            targetId = toMemberId,
            transferCount = amount
        ).execute()
        if (resp?.isSuccess() == true) {
            // On success, missing target fields become empty strings and a missing count becomes
            // 0; sex 0 maps to isMale true.
            return ViewState.SuccessState(
                TransferCheckBean(
                    memberId = resp.data?.target_member?.id ?: "",
                    memberNickname = resp.data?.target_member?.nickname ?: "",
                    memberAvatar = resp.data?.target_member?.avatar ?: "",
                    isMale = resp.data?.target_member?.sex == 0,
                    transferCounts = resp.data?.transfer_count ?: 0
                )
            )
        } else {
            // Only code 505002 passes the server message through; any other failure, including a
            // null response, yields an empty message.
            return ViewState.ErrorState(if (resp?.code == 505002) resp.message ?: "" else "")
        }
    }

    // 获取订单列表
    override suspend fun getAssetInfo(refresh: Boolean, tabIndex: Int): AssetInfo {
        if (refresh) {
            offset = 0
        }
        val resp = api.getGoldBeanOrderList(offset, type = tabIndex).execute()
        val data = resp?.data
        // On failure the offset is left unchanged and an empty list is returned, still tagged with
        // the refresh flag.
        if (resp?.isSuccess() != true || data == null) {
            return AssetInfo.TransferOrderListSuccess(emptyList(), refresh)
        }
        offset = data.offset
        if (tabIndex == 1) {
            // Only tab 1 pushes the page's total into the balance flow.
            goldBeanCount.emit(data.total)
        }
        return AssetInfo.TransferOrderListSuccess(
            list = data.list?.map {
                // targetTimeMillis is a deadline on the elapsedRealtime clock: with 90 seconds
                // left at 5,000,000 ms it becomes 5,090,000 ms. The 1000L literal makes the
                // product a Long.
                TransferOrder(
                    id = it.order_id,
                    toMemberId = it.target_id ?: "",
                    name = it.nickname ?: "",
                    goldBeanCount = it.transfer_count,
                    note = it.note ?: "",
                    status = it.order_status,
                    startTime = it.order_start_time ?: "",
                    leftSeconds = it.order_left_seconds,
                    avatar = it.avatar_url ?: "",
                    chatId = it.chat_id ?: "",
                    targetTimeMillis = SystemClock.elapsedRealtime() + it.order_left_seconds * 1000L
                )
            } ?: emptyList(),
            isRefresh = refresh
        )
    }
}

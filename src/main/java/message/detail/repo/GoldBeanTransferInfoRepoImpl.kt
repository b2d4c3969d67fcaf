/*
 * Implements the gold bean transfer contract on top of MemberApiService by awaiting each network
 * call and mapping its response into a TransferResult or a Boolean. The methods share only the
 * injected api, so callers need not run them in any particular order.
 */
package message.detail.repo

import messagedata.MemberApiService
import app.pelvato.GoldBeanTransferOrderBean
import app.pelvato.GoldMember
import app.pelvato.TransferResult

/**
 * Network results go through await; a null or unsuccessful response is treated the same as
 * missing data.
 */
class GoldBeanTransferInfoRepoImpl(
    private val api: MemberApiService
) : GoldBeanTransferInfoRepo {

    override suspend fun getGoldBeanTransferInfo(orderId: Int): TransferResult {
        val response = api.getGoldBeanOrderDetail(orderId).await()
        val data = if (response != null && response.isSuccess()) response.data else null
        // Missing nested member info and null strings become empty strings, so the bean never
        // holds null for those fields, while numeric fields are copied as given.
        if (data != null) {
            return TransferResult.Success(
                GoldBeanTransferOrderBean(
                    orderId = data.order_id,
                    transferMember = GoldMember(
                        id = data.coin_seller_info?.member_id ?: "",
                        name = data.coin_seller_info?.nickname ?: "",
                        avatar = data.coin_seller_info?.avatar_url ?: ""
                    ),
                    receiverMember = GoldMember(
                        id = data.target_member_info?.member_id ?: "",
                        name = data.target_member_info?.nickname ?: "",
                        avatar = data.target_member_info?.avatar_url ?: ""
                    ),
                    transferCount = data.transfer_count,
                    note = data.note ?: "",
                    orderStatus = data.order_status,
                    orderStartTime = data.order_start_time ?: "",
                    orderLeftSeconds = data.order_left_seconds,
                    orderExpTime = data.order_exp_time,
                )
            )
        }
        // Missing data is still reported as Success, with a null bean rather than a failure, so
        // callers must check the payload.
        return TransferResult.Success(null)
    }

    override suspend fun userConfirm(orderId: Int): Boolean {
        val response = api.markGoldBeanPaid(orderId).await()
        // A null response compares false against true, so it counts as a failure just like an
        // unsuccessful one; submitAppeal follows the same rule.
        return response?.isSuccess() == true
    }

    override suspend fun submitAppeal(orderId: Int, reason: String): Boolean {
        val response = api.submitGoldBeanComplaint(orderId, reason).await()
        return response?.isSuccess() == true
    }

}

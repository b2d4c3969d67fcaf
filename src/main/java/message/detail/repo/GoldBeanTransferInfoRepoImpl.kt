package message.detail.repo

import messagedata.MemberApiService
import app.pelvato.GoldBeanTransferOrderBean
import app.pelvato.GoldMember
import app.pelvato.TransferResult

/**
 * Network results go through executeX; a null or unsuccessful response is treated the same as
 * missing data.
 */
class GoldBeanTransferInfoRepoImpl(
    private val api: MemberApiService
) : GoldBeanTransferInfoRepo {

    override suspend fun getGoldBeanTransferInfo(orderId: Int): TransferResult {
        val response = api.getGoldBeanOrderDetail(orderId).executeX()
        // Data is read only from a non-null response whose isSuccess() is true.
        val data = if (response != null && response.isSuccess()) response.data else null
        if (data != null) {
            // Missing seller or target info becomes a GoldMember with empty strings, so the order
            // bean never holds null members.
            return TransferResult.Success(
                GoldBeanTransferOrderBean(
                    order_id = data.order_id,
                    coin_seller_info = GoldMember(
                        member_id = data.coin_seller_info?.member_id ?: "",
                        nickname = data.coin_seller_info?.nickname ?: "",
                        avatar_url = data.coin_seller_info?.avatar_url ?: ""
                    ),
                    target_member_info =  GoldMember(
                        member_id = data.target_member_info?.member_id ?: "",
                        nickname = data.target_member_info?.nickname ?: "",
                        avatar_url = data.target_member_info?.avatar_url ?: ""
                    ),
                    transfer_count = data.transfer_count,
                    note = data.note ?: "",
                    order_status = data.order_status,
                    order_start_time = data.order_start_time ?: "",
                    order_left_seconds = data.order_left_seconds,
                    order_exp_time = data.order_exp_time,
                )
            )
        }
        // A failed request and an empty body both end here as Success(null), so callers cannot
        // tell the two apart.
        return TransferResult.Success(null)
    }

    override suspend fun userConfirm(orderId: Int): Boolean {
        val response = api.markGoldBeanPaid(orderId).executeX()
        // A null response counts as failure, so the result is false.
        return response?.isSuccess() == true
    }

    override suspend fun submitAppeal(orderId: Int, reason: String): Boolean {
        val response = api.submitGoldBeanComplaint(orderId, reason).executeX()
        return response?.isSuccess() == true
    }

}

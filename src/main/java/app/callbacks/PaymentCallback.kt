/*
 * Payment lifecycle callback, each step given a TallaLinBean; only onPayFinished has an empty
 * default body, so implementers may skip it.
 */
package app.callbacks

import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean

/**
 * 支付结果回调
 */
interface PaymentCallback {

    fun onPayCreated(tallaLinBean: TallaLinBean)

    fun onPayFinished(
            tallaLinBean: TallaLinBean,
            status: TallaLinStatus
    ) {
    }

    fun onPayCancelled(tallaLinBean: TallaLinBean)

    fun onPayFailed(tallaLinBean: TallaLinBean)
}

package com.obrovan.core.tallalin.common.callback

/**
 * Pay states reported through PaymentCallback.onPayFinished.
 */
enum class TallaLinStatus {
    PAY_INIT,
    PAY_PENDING,
    PAY_SUCCESS,
    PAY_UP_RESULT
}

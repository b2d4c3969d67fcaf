package com.obrovan.core.tallalin.common.callback

/**
 * Error kinds; their names prefix TallaLinBean.errorMsg.
 */
enum class TallaLinError {
    ERROR_GOOGLE_NULL,
    PAY_ERROR,
    PAY_INIT_ERROR,
    PAY_NOT_SUPPORT_ERROR,
    PAY_ORDER_ERROR,
    PAY_PRODUCT_ASYNC_ERROR,
    PAY_SLING_INFO,
    PAY_UP_RESULT_ERROR
}

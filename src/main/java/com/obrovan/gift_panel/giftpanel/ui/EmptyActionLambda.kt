/*
 * Shared no-op callback for places that require a no-argument action.
 */
package com.obrovan.gift_panel.giftpanel.ui

/**
 * 空的无参数回调函数
 */
object EmptyActionLambda : () -> Unit {
    override fun invoke() {
        // 空实现，不做任何操作
    }
}

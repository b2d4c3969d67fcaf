/*
 * A shared no-argument action whose invocation does nothing.
 */
package com.obrovan.gift_panel.giftpanel.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        //不需要做什么
    }
}

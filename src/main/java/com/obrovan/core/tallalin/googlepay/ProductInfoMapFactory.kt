/*
 * Creates a new empty LinkedHashMap on each call, so entries keep insertion order.
 */
package com.obrovan.core.tallalin.googlepay

import com.obrovan.core.tallalin.googlepay.bean.GooglePayProductInfo

object ProductInfoMapFactory : () -> Map<String, GooglePayProductInfo> {
    override fun invoke(): Map<String, GooglePayProductInfo> = LinkedHashMap()
}

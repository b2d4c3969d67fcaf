/*
 * Creates a new PayRepository on every call, so callers never share one.
 */
package com.obrovan.core.tallalin.googlepay

import tallalin.googlepay.repository.PayRepository

object PayStateFactory : () -> PayRepository {
    override fun invoke(): PayRepository = PayRepository()
}

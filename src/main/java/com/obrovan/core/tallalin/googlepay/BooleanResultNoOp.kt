package com.obrovan.core.tallalin.googlepay

/**
 * Shared stateless callback for call sites that need a (Boolean) -> Unit but act on no outcome.
 */
object BooleanResultNoOp : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // The result is intentionally ignored.
    }
}

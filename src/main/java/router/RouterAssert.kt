/*
 * Assertion helpers that throw AssertionError once RouterCore is initialized and otherwise only
 * log the error.
 */
package router

import app.router.RouterCore
import app.router.RouterLogFacade

object RouterAssert {
    const val TAG = "Router-Assertion"

    @JvmStatic
    fun assertEquals(expected: Any?, got: Any?, onFail: (() -> String)) {
        // onFail runs only on a mismatch, so its message is built lazily.
        if (expected != got) {
            val msg = "assertion error, ${onFail()}"
            if (RouterCore.initialized) throw AssertionError(msg)
            else RouterLogFacade.getLogger().e(TAG, msg)
        }
    }

    @JvmStatic
    fun assertNotNull(value: Any?, message: String) {
        assertEquals(true, value != null) { "variable should not be null, $message" }
    }

    @JvmStatic
    fun assertNotEmpty(value: String?, message: String) {
        // Whitespace-only strings fail, as do null and empty ones.
        assertEquals(true, !value.isNullOrBlank()) { "string is empty, $message" }
    }
}

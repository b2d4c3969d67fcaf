/*
 * Callback pair reporting an AuthResult on success or a Throwable on failure.
 */
package app.callback3

import auth.result.AuthResult

interface LoadCallback {
    fun onSuccess(result: AuthResult)
    fun onError(e: Throwable)
}

/*
 * Closed set of login outcomes: a token, a coded failure carrying a retry count, or a caught
 * throwable.
 */
package app.login3

sealed class LoginResult {
    class Token(val token: String) : LoginResult()
    class Failure(val code: Int, val retryCount: Int, val error: String) : LoginResult()
    class Exception(val throwable: Throwable) : LoginResult()
}

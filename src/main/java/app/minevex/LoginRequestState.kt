/*
 * Login request result: a success without a payload, or an error with its message.
 */
package app.minevex

sealed class LoginRequestState {
    class LoginRequestSuccess : LoginRequestState()
    data class LoginRequestError(val message: String) : LoginRequestState()
}

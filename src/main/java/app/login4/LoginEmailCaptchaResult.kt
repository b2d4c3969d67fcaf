/*
 * Holds an email captcha outcome: a success flag and optional error text, both defaulted.
 */
package app.login4

data class LoginEmailCaptchaResult(val isSuccess: Boolean = false, val error: String? = null) {
    override fun toString(): String {
        return "LoginEmailSendCaptchaResult(isSuccess=$isSuccess, error=$error)"
    }
}

/*
 * Calls AuthApi for the two email login steps, waits for each response and copies it into a result
 * object.
 */
package login.datasource

import app.login4.LoginEmailCaptchaResult
import auth2.AuthApi
import login.LoginAuthResult

class LoginEmailDataSourceImpl(
    private val api: AuthApi
) : LoginEmailDataSource {

    override suspend fun sendEmailVerifyCode(email: String, type: Int): LoginEmailCaptchaResult {
        val response = api.sendMailCaptcha(email, type).await()
        // A null response, or one not marked successful, gives isSuccess false; message is passed
        // on as error whether or not the call succeeded.
        return LoginEmailCaptchaResult(
            isSuccess = response?.isSuccess == true,
            error = response?.message
        )
    }

    override suspend fun emailAuth(email: String, code: String): LoginAuthResult {
        val response = api.mailAuth(email, code).await()
        return LoginAuthResult(
            isSuccess = response?.isSuccess == true,
            data = response?.data,
            error = response?.message
        )
    }

}

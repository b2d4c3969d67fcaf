/*
 * Verifies a phone SMS code through AuthApi and wraps the awaited response in a LoginAuthResult.
 */
package login.phone.datasource

import login.LoginAuthResult
import login.api.AuthApi

class LoginPhoneVerifyCodeDatasourceImpl(
    private val api:AuthApi
):PhoneAuthDatasource {
    override suspend fun phoneAuth(
        phone: String,
        areaCode: Int,
        smsCode: String,
        captchaTicket: String,
        randStr: String
    ): LoginAuthResult {
        val await = api.phoneAuth(
            phone,
            areaCode,
            smsCode,
            captchaTicket,
            randStr
        ).await()
        // A null response yields isSuccess false with null data and a null error, just like a
        // failure that carries no message.
        val success = await != null && await.isSuccess
        val message = await?.message
        val data = await?.data

        return LoginAuthResult(
            isSuccess = success,
            data = data,
            error = message
        )

    }
}

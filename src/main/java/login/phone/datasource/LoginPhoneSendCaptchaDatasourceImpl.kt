/*
 * Requests a phone SMS captcha through AuthApi and reduces the awaited response to a Boolean.
 */
package login.phone.datasource

import login.api.AuthApi

class LoginPhoneSendCaptchaDatasourceImpl(private val api:AuthApi):SendCaptchaDatasource {
    override suspend fun sendCaptcha(
        phone: String,
        areaCode: Int,
        captchaTicket: String,
        randStr: String
    ): Boolean {
        val await = api.sendPhoneCaptcha(
            phone,
            areaCode,
            captchaTicket,
            randStr
        ).await()
        // A null response counts as failure, the same as isSuccess false.
        return await != null && await.isSuccess
    }
}

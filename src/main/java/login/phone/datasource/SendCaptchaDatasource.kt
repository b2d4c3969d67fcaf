/*
 * Abstraction for requesting a phone captcha, reporting only whether it succeeded.
 */
package login.phone.datasource

interface SendCaptchaDatasource {
    suspend fun sendCaptcha(phone:String, areaCode:Int, captchaTicket:String, randStr:String):Boolean
}

/*
 * Abstraction for phone login with an SMS code, returning success, data and error together.
 */
package login.phone.datasource

import login.LoginAuthResult

interface PhoneAuthDatasource {
    suspend fun phoneAuth(phone:String, areaCode:Int, smsCode:String, captchaTicket:String, randStr:String): LoginAuthResult
}

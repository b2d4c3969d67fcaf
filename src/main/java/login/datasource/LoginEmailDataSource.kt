package login.datasource

import app.login4.LoginEmailCaptchaResult
import login.LoginAuthResult

/**
 * 邮箱登录相关接口
 */
interface LoginEmailDataSource {

    /**
     * 请求发送校验码
     */
    suspend fun sendEmailVerifyCode(email: String, type: Int): LoginEmailCaptchaResult

    /**
     * 请求邮箱登录
     */
    suspend fun emailAuth(email: String, code: String): LoginAuthResult

}

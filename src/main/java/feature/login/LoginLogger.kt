/*
 * Despite its name, it logs nothing: resetState only forwards to the Facebook helper's logout.
 */
package feature.login

import auth.facebook.FacebookLoginHelper

/**
 * 登录相关的状态重置入口。
 */
object LoginLogger {

    private val TAG: String = LoginLogger::class.java.simpleName

    /**
     * 转调 FacebookLoginHelper.logOut()。
     */
    fun resetState() {
        FacebookLoginHelper.logOut()
    }
}

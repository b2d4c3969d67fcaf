/*
 * Maps an integer login type to a handler, building a new instance on every call and rejecting
 * unsupported types.
 */
package app.login

import secondlogin.SecondLoginHandler
import thirdlogin.ThirdLoginHandler
import login3.GoogleLoginHandler
import os.LoginFlow

object LoginStrategyFactory {

    // Login types: 0 Google, 1 fast, 2 account login, 3 third-party account
    fun createLoginStrategy(
        loginType: Int,
    ) = when (loginType) {
        0 -> {
           GoogleLoginHandler()
        }

        1 -> {
              LoginFlow()
        }

        2 -> {
           SecondLoginHandler()
        }

        3 -> {
            ThirdLoginHandler()
        }

        else -> {
            // Any value outside 0 to 3, such as 4 or -1, throws here.
            throw RuntimeException("not support login type $loginType")
        }
    }
}

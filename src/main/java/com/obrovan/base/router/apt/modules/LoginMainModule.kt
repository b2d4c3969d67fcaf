/*
 * Builds a RouteTable on each getMeta call with one activity route, "/login/guide", pointing to
 * GuideActivity, and sets version to -1 like the other modules.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.login.main.activity.GuideActivity

@Keep
class LoginMainModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1
            it.routes["/login/guide"] = RouteInfo("/login/guide", RouteType.ACTIVITY, GuideActivity::class.java)
        }
    }

}

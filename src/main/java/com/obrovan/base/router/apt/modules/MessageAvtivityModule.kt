/*
 * Adds one activity route, "/feature/message/activity", for ActivityNoticeActivity to a RouteTable
 * that getMeta builds fresh on each call. The table has version -1 and no injections or consumers.
 */
package com.obrovan.base.router.apt.modules

import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import androidx.annotation.Keep
import com.cynovo.jalralio.feature.message.activity.ui.ActivityNoticeActivity
import com.obrovan.base.router.constant.RouteType

@Keep
class MessageAvtivityModule : IModule {

    override fun getMeta(): RouteTable {
        return RouteTable().also {
            it.version = -1

            it.routes.put(
                "/feature/message/activity",
                RouteInfo(
                    "/feature/message/activity",
                    RouteType.ACTIVITY,
                    ActivityNoticeActivity::class.java
                )
            )
        }
    }
}

/*
 * Maps the single "/settings" path to SettingsActivity as an ACTIVITY route, with no injections or
 * consumers.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class SettingsModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        _meta.routes.put("/settings", RouteInfo("/settings", RouteType.ACTIVITY, com.pelvinix.setting.activity.SettingsActivity::class.java))
        return _meta
    }
}

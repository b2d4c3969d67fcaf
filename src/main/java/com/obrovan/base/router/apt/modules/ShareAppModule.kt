/*
 * Adds one FRAGMENT route, "/share/share_app", pointing at ShareAppDialog. It holds no injections
 * or consumers.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType

@Keep
class ShareAppModule : IModule {
    override fun getMeta(): RouteTable {
        val _meta = RouteTable()
        _meta.version = -1
        _meta.routes.put("/share/share_app", RouteInfo("/share/share_app", RouteType.FRAGMENT, com.jalralio.feature.share.app.ShareAppDialog::class.java))
        return _meta
    }
}

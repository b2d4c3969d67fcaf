package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.moment.share.PostShareDialog
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable

/**
 * Registers a single FRAGMENT route, /moment/post_share_dialog to PostShareDialog, in a fresh
 * RouteTable with version -1 and no injection entries.
 */
@Keep
class MomentShareModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/moment/post_share_dialog"] = RouteInfo("/moment/post_share_dialog", RouteType.FRAGMENT, PostShareDialog::class.java)
        }
    }
}

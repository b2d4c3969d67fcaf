package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import com.obrovan.base.router.constant.RouteType
import com.jalralio.feature.moment.like.PostLikeListDialog
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable

/**
 * Registers a single FRAGMENT route, /moment/like_list_dialog to PostLikeListDialog, in a fresh
 * RouteTable with version -1 and no injection entries.
 */
@Keep
class MomentLikeModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes.also {
            it["/moment/like_list_dialog"] = RouteInfo("/moment/like_list_dialog", RouteType.FRAGMENT, PostLikeListDialog::class.java)
        }
    }
}

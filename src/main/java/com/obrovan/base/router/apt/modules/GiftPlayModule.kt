package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType
import com.obrovan.gift_play.giftplay.ui.GiftPlayFragment

/** The route of the gift play screen (com.obrovan.gift_play), which no other table holds: the room screen adds it. */
@Keep
class GiftPlayModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes["/gift/gift_play_fragment"] = RouteInfo("/gift/gift_play_fragment", RouteType.FRAGMENT, GiftPlayFragment::class.java)
    }
}

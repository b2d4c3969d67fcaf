package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType
import com.obrovan.core.liveroom.ui.effect.EffectContainerFragment
import com.obrovan.gift_play.giftplay.ui.GiftMessagePlayFragment
import com.obrovan.gift_play.giftplay.ui.GiftPlayFragment

/**
 * The routes of the gift play screens (com.obrovan.gift_play), which no other table holds: the room screen adds the
 * room's, the 1:1 and family chats add the chat's with the chat's effect layers.
 */
@Keep
class GiftPlayModule : IModule {
    override fun getMeta() = RouteTable().apply {
        this.version = -1
        routes["/gift/gift_play_fragment"] = RouteInfo("/gift/gift_play_fragment", RouteType.FRAGMENT, GiftPlayFragment::class.java)
        routes["/gift/gift_message_play_fragment"] =
            RouteInfo("/gift/gift_message_play_fragment", RouteType.FRAGMENT, GiftMessagePlayFragment::class.java)
        routes["/gift/gift_message_container_fragment"] =
            RouteInfo("/gift/gift_message_container_fragment", RouteType.FRAGMENT, EffectContainerFragment::class.java)
    }
}

/*
 * Builds the route table for two gift panel fragments. Each path maps to its fragment class as a
 * FRAGMENT route, and each fragment's qualified name keys an InjectionInfo that pairs it with its
 * injection class. getMeta builds a new table on every call.
 */
package com.obrovan.base.router.apt.modules

import androidx.annotation.Keep
import app.module.IModule
import app.router.table.InjectionInfo
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType
import com.obrovan.gift_panel.giftpanel.ui.SendGiftPanelFragmentB
import com.obrovan.gift_panel.giftpanel.ui.SendGiftPanelFragmentBInjection
import com.obrovan.gift_panel.giftpanel.ui.SendGiftMessagePanelFragment
import com.obrovan.gift_panel.giftpanel.ui.SendGiftMessagePanelFragmentInjection

/** The routes of the gift panel (com.obrovan.gift_panel), which no other table holds: the room's panel, opened by GiftPanelSubscriber,
 * and the chat's panel, opened by MessageBottomFragment. */
@Keep
class GiftPanelModule : IModule {
    override fun getMeta() = RouteTable().apply {
        // The version is -1, as in the other module tables here.
        this.version = -1
        routes["/gift/gift_panel_b"] = RouteInfo("/gift/gift_panel_b", RouteType.FRAGMENT, SendGiftPanelFragmentB::class.java)
        // The key is the fully qualified class name written as a literal, so it has to change with
        // the class if the class is moved or renamed.
        injections["com.obrovan.gift_panel.giftpanel.ui.SendGiftPanelFragmentB"] =
            InjectionInfo(SendGiftPanelFragmentB::class.java, SendGiftPanelFragmentBInjection::class.java)
        routes["/gift/gift_panel_message"] = RouteInfo("/gift/gift_panel_message", RouteType.FRAGMENT, SendGiftMessagePanelFragment::class.java)
        injections["com.obrovan.gift_panel.giftpanel.ui.SendGiftMessagePanelFragment"] =
            InjectionInfo(SendGiftMessagePanelFragment::class.java, SendGiftMessagePanelFragmentInjection::class.java)
    }
}

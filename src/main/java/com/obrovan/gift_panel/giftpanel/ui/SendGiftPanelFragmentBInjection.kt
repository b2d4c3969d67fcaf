/*
 * Route injector for SendGiftPanelFragmentB that copies two route parameters onto the fragment:
 * "target" as a GiftPanelMember and "gift_scene" as a GiftScene. Each value is fetched from the
 * VariableProvider. It is assigned only when it is non-null and the target is that fragment type;
 * otherwise the field keeps its current value.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import app.gift.model.GiftScene
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
internal class SendGiftPanelFragmentBInjection : RouteInjector<SendGiftPanelFragmentB>() {

    override fun getType(): RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null; both lookups still run, but nothing is
        // assigned.
        val sendGiftPanelFragmentB = if (target is SendGiftPanelFragmentB) target else null
        val variable: GiftPanelMember? = injector.getVariable(this,
            sendGiftPanelFragmentB,
            "target",
            object : TypeToken<GiftPanelMember>() {}.type,
            GiftPanelMember::class,
            SerializeType.AUTO)
        if (variable != null && sendGiftPanelFragmentB != null) {
            sendGiftPanelFragmentB.target = variable
        }
        val variable1: GiftScene? = injector.getVariable(this,
            sendGiftPanelFragmentB,
            "gift_scene",
            object : TypeToken<GiftScene>() {}.type,
            GiftScene::class,
            SerializeType.AUTO)
        if (variable1 != null && sendGiftPanelFragmentB != null) {
            sendGiftPanelFragmentB.mGiftScene = variable1
        }
    }
}

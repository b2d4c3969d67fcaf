/*
 * Copies route parameters into a SendGiftMessagePanelFragment: inject reads the "target" value as
 * a GiftPanelMember and the "gift_scene" value as a GiftScene from the VariableProvider. getType
 * reports the route as a fragment route.
 */
package com.obrovan.gift_panel.giftpanel.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.obrovan.gift_panel.giftpanel.bean.GiftPanelMember
import app.gift.model.GiftScene
import java.lang.reflect.Type
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class SendGiftMessagePanelFragmentInjection : RouteInjector<SendGiftMessagePanelFragment>() {

    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        var type: Type
        val fragment = target as? SendGiftMessagePanelFragment
        type = object : TypeToken<GiftPanelMember>() {

        }.type
        // TypeToken passes the full type to the provider. A null value, or a target that is not
        // this fragment, leaves the field as it was, though the provider is still queried.
        val variable = injector.getVariable(this, fragment, "target", type, GiftPanelMember::class, SerializeType.AUTO) as GiftPanelMember?
        if (variable != null && fragment != null) {
            fragment.target = variable
        }
        type = object : TypeToken<GiftScene>() {

        }.type
        val variable1 = injector.getVariable(this, fragment, "gift_scene", type, GiftScene::class, SerializeType.AUTO) as GiftScene?
        if (variable1 != null && fragment != null) {
            fragment.mGiftScene = variable1
        }
    }

}

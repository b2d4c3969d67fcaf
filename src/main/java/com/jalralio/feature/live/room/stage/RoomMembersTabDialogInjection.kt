/*
 * Declares a fragment-type route injector for the dialog, and copies the provider's "mic_id"
 * string into the dialog's micId.
 */
package com.jalralio.feature.live.room.stage

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class RoomMembersTabDialogInjection : RouteInjector<RoomMembersTabDialog>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        val realTarget: RoomMembersTabDialog? = target as? RoomMembersTabDialog
        val type = object : TypeToken<String>() {}.getType()
        // When the provider returns null or the target is not this dialog, micId is left as it
        // was.
        var variable = injector.getVariable(this@RoomMembersTabDialogInjection, realTarget, "mic_id", type,
            String::class, SerializeType.AUTO) as String?
        if (variable != null) {
            realTarget?.micId = variable;
        };
    }
}

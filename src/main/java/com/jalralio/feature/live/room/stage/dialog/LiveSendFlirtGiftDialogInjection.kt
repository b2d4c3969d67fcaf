/*
 * Copies routed parameters into a LiveSendFlirtGiftDialog. For each of the dialog's three argument
 * keys, it asks the VariableProvider for a typed value and writes that value to the matching
 * public field. A positive id or price, or a non-empty target id, written here is kept by the
 * dialog's onCreate, which reads arguments only for fields still unset.
 */
package com.jalralio.feature.live.room.stage.dialog

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class LiveSendFlirtGiftDialogInjection: RouteInjector<LiveSendFlirtGiftDialog>() {
    override fun getType() : RouteType = RouteType.FRAGMENT

    override fun inject(target: Any, injector: VariableProvider) {
        // If the target is not this dialog, the cast yields null, and the lookups still run but
        // nothing is written.
        val substitute = target as? LiveSendFlirtGiftDialog
        // for gift_id
        run {
            var field = injector.getVariable(
                this,
                substitute,
                LiveSendFlirtGiftDialog.LIVE_GIFT_ID,
                object : TypeToken<Int>(){}.type,
                Int::class,
                SerializeType.AUTO
            ) as? Int
            // A null or non-matching value leaves the field at its default, so the dialog falls
            // back to its arguments for it.
            if (field != null && substitute != null) {
                substitute.giftId = field!!
            }
        }
        // for gift_price
        run {
            var field = injector.getVariable(
                this,
                substitute,
                LiveSendFlirtGiftDialog.LIVE_GIFT_PRICE,
                object : TypeToken<Int>(){}.type,
                Int::class,
                SerializeType.AUTO
            ) as? Int
            if (field != null && substitute != null) {
                substitute.giftPrice = field!!
            }
        }
        // for target_id
        run {
            var field = injector.getVariable(
                this,
                substitute,
                LiveSendFlirtGiftDialog.LIVE_TARGET_ID,
                object : TypeToken<String>(){}.type,
                String::class,
                SerializeType.AUTO
            ) as? String
            if (field != null && substitute != null) {
                substitute.targetId = field!!
            }
        }
    }
}

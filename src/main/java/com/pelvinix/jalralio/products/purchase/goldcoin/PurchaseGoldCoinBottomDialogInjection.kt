/*
 * Fills a PurchaseGoldCoinBottomDialog from two routed strings: "type" goes to extraData and
 * "extra" goes to requestParams. Each is read through the VariableProvider with automatic
 * serialization and assigned only when it is non-null and the target cast succeeded, so a missing
 * parameter leaves that property unchanged.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PurchaseGoldCoinBottomDialogInjection : RouteInjector<PurchaseGoldCoinBottomDialog>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        val dialog = target as? PurchaseGoldCoinBottomDialog
        val extraData: String? = injector.getVariable<String>(
            this,
            dialog,
            "type",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        )
        if (extraData != null && dialog != null) {
            dialog.extraData = extraData
        }
        // This read does not depend on the first one, so either property can be set without the
        // other.
        val extra: String? = injector.getVariable<String>(
            this, dialog, "extra", object : TypeToken<String>() {}.type, String::class,
            SerializeType.AUTO
        )
        if (extra != null && dialog != null) {
            dialog.requestParams = extra
        }
    }
}

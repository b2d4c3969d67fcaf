/*
 * Copies the routed "extra" string into a PurchaseGoldActivity: inject reads it through the
 * VariableProvider with automatic serialization and passes it to setRequestJson only when the
 * value exists and the target is that activity.
 */
package com.pelvinix.jalralio.products.purchase.goldcoin

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PurchaseGoldActivityInjection : RouteInjector<PurchaseGoldActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null, so nothing is set.
        val activity = target as? PurchaseGoldActivity
        val requestJsonContent: String? = injector.getVariable<String>(
            this, activity, "extra", object : TypeToken<String>() {}.type, String::class,
            SerializeType.AUTO
        )
        if (requestJsonContent != null && activity != null) {
            activity.setRequestJson(requestJsonContent)
        }
    }
}

/*
 * A route injector that copies the routed "detail_id" value into
 * ConsumeDiamondRecordDetailActivity.detailId. getType marks it as an activity route.
 */
package com.pelvinix.jalralio.products.records

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class ConsumeDiamondRecordDetailActivityInjection :
    RouteInjector<ConsumeDiamondRecordDetailActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // For a target of any other type, t is null and nothing is written.
        val t = target as? ConsumeDiamondRecordDetailActivity
        val `$type_detail_id` = object : TypeToken<Int>() {
        }.type
        // The TypeToken gives the provider the Int type. A null result leaves the activity's
        // detailId as it was, which is 0 by default.
        var detailId = injector.getVariable(
            this, t, "detail_id",
            `$type_detail_id`, Int::class, SerializeType.AUTO
        ) as Int?
        if (detailId != null) {
            t?.detailId = detailId
        }
    }
}

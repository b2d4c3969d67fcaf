/*
 * Reads the "detail_id" route variable as an Int from the provider and copies it into a
 * ConsumeGoldRecordDetailActivity. @Keep holds the class through code shrinking.
 */
package com.pelvinix.jalralio.products.records

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class ConsumeGoldRecordDetailActivityInjection : RouteInjector<ConsumeGoldRecordDetailActivity>(){
    override fun getType(): RouteType = RouteType.ACTIVITY

    override fun inject(obj: Any, provider: VariableProvider) {
        val target = obj as? ConsumeGoldRecordDetailActivity
        val detailId = provider.getVariable(
            this,
            target,
            "detail_id",
            object : TypeToken<Int?>() {}.type,
            Int::class,
            SerializeType.AUTO
        ) as Int?
        if (detailId != null && target != null) {
            // Assigned only when obj is that activity and the variable was present; otherwise
            // detailId keeps its default 0.
            target.detailId = detailId
        }
    }
}

/*
 * Copies route parameters into a LiveEvaluateActivity's fields. inject casts the target, then asks
 * the VariableProvider for seven String values by key, all with SerializeType.AUTO. It writes each
 * non-null result to the property of the same name. getType reports the route as an activity.
 */
package com.jalralio.feature.live.presenter.evaluate.ui

import router.inject.RouteInjector
import router.param.VariableProvider

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
class LiveEvaluateActivityInjection : RouteInjector<LiveEvaluateActivity>() {
    override fun getType() = RouteType.ACTIVITY

    override fun inject(target: Any, injector: VariableProvider) {
        // A safe cast: if target is not a LiveEvaluateActivity, t is null, so the lookups still
        // run but every assignment is skipped.
        val t = target as? LiveEvaluateActivity
        var result: Any? = null
        var serializeType = SerializeType.AUTO
        result = injector.getVariable(this, t, "liveId", object : TypeToken<String>() {}.type, String::class, serializeType)
        // A null result leaves liveId unchanged rather than overwriting it with null; the same
        // check guards each later field.
        if (result != null) {
            t?.liveId = result as String?
        }
        result = injector.getVariable(this, t, "micRecordId", object : TypeToken<String>() {}.type, String::class, serializeType)
        if (result != null) {
            t?.micRecordId = result as String?
        }
        result = injector.getVariable(this, t, "topTitle", object : TypeToken<String>() {}.type, String::class, serializeType)
        if (result != null) {
            t?.topTitle = result as String?
        }
        result = injector.getVariable(this, t, "title", object : TypeToken<String>() {}.type, String::class, serializeType)
        if (result != null) {
            t?.title = result as String?
        }
        result = injector.getVariable(this, t, "bottomText", object : TypeToken<String>() {}.type, String::class, serializeType)
        if (result != null) {
            t?.bottomText = result as String?
        }
        result = injector.getVariable(this, t, "buttonText", object : TypeToken<String>() {}.type, String::class, serializeType)
        if (result != null) {
            t?.buttonText = result as String?
        }
        // commentJson is fetched as a plain String; any JSON inside it is not parsed here.
        result = injector.getVariable(this, t, "commentJson", object : TypeToken<String>() {}.type, String::class, serializeType)
        if (result != null) {
            t?.commentJson = result as String?
        }
    }
}

/*
 * Fills a LiveBannerFragment's properties from route parameters with the same lookup-then-assign
 * pattern as the CommonBannerFragment injector, reading only category, banner_type, hasIndicator
 * and loopTime. Each value is assigned only when it and the cast target are non-null, so absent
 * keys leave the fragment's own defaults in place.
 */
package com.obrovan.live.view.banner.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class LiveBannerFragmentInjection : RouteInjector<LiveBannerFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // If the target is not a LiveBannerFragment, t is null and every lookup runs without
        // assigning anything.
        val t = target as? LiveBannerFragment
        var stringValue: String? = null

        stringValue = injector.getVariable(
            this,
            t,
            "category",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (stringValue != null && t != null) {
            t.category = stringValue
        }
        stringValue = injector.getVariable(
            this,
            t,
            "banner_type",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (stringValue != null && t != null) {
            t.bannerType = stringValue
        }
        var booleanValue: Boolean? = null

        // The key hasIndicator is stored in the property hasDirector.
        booleanValue = injector.getVariable(
            this,
            t,
            "hasIndicator",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        ) as Boolean?
        if (booleanValue != null && t != null) {
            t.hasDirector = booleanValue
        }
        var longValue: Long? = null

        // The value must arrive as a Long, since the result is cast with as Long?.
        longValue = injector.getVariable(
            this,
            t,
            "loopTime",
            object : TypeToken<Long>() {}.type,
            Long::class,
            SerializeType.AUTO
        ) as Long?
        if (longValue != null && t != null) {
            t.loopTime = longValue
        }
    }
}

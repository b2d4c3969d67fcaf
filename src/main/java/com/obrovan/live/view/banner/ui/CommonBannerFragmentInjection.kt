/*
 * Fills a CommonBannerFragment's properties from route parameters. For each key it asks the
 * VariableProvider for a value of a given type and serialization mode, casts the result, and
 * assigns it only when both the value and the target are non-null. A missing key therefore leaves
 * the property at its declared default, such as 3000 for loopTime. All six lookups run in order
 * even when the target cast fails.
 */
package com.obrovan.live.view.banner.ui

import androidx.annotation.Keep
import live.banner.LiveBannerBean
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class CommonBannerFragmentInjection : RouteInjector<CommonBannerFragment>() {
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null; the lookups still run, but no assignment
        // happens.
        val t = target as? CommonBannerFragment
        var stringValue: String? = null

        // The same variable is reused for both string keys, and each result is checked before the
        // next lookup overwrites it.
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
        var intValue: Int? = null

        // The key banner_source fills bannerSource; if it is absent the property stays null and
        // the fragment uses scene 0.
        intValue = injector.getVariable(
            this,
            t,
            "banner_source",
            object : TypeToken<Int>() {}.type,
            Int::class,
            SerializeType.AUTO
        ) as Int?
        if (intValue != null && t != null) {
            t.bannerSource = intValue
        }
        var booleanValue: Boolean? = null

        // The key hasIndicator sets the property hasDirector.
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
        var listValue: List<LiveBannerBean>? = null

        // The list is read in PARCELABLE_LIST mode with MutableList as its class, and the result
        // is cast unchecked to a list of LiveBannerBean.
        listValue = injector.getVariable(
            this,
            t,
            "banner_list",
            object : TypeToken<List<LiveBannerBean>>() {}.type,
            MutableList::class,
            SerializeType.PARCELABLE_LIST
        ) as List<LiveBannerBean>?
        if (listValue != null && t != null) {
            t.bannerList = listValue
        }
    }
}

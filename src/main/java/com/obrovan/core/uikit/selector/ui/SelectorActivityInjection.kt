/*
 * Copies route parameters into a SelectorActivity when a route opens it. inject looks up six keys
 * through the VariableProvider, passing each key's Gson TypeToken type and Kotlin class. It
 * assigns a value only when both the value and the cast activity are non-null. A missing key
 * therefore leaves that activity field at its current value. getType marks the injector as an
 * activity route.
 */
package com.obrovan.core.uikit.selector.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import app.crop.PickerOptions
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class SelectorActivityInjection : RouteInjector<SelectorActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // The safe cast yields null for any other target type. Every lookup still runs, but no
        // assignment is made.
        val activity = target as? SelectorActivity
        // Keys are looked up one at a time in a fixed order, each with SerializeType.AUTO and its
        // own declared type.
        var mediaType = injector.getVariable(this, activity, "media_type", object : TypeToken<Int?>() {}.type, Int::class, SerializeType.AUTO) as Int?
        if (null != mediaType && null != activity) {
            activity.mediaType = mediaType
        }
        var compress = injector.getVariable(this, activity, "is_compress", object : TypeToken<Boolean?>() {}.type, Boolean::class, SerializeType.AUTO) as Boolean?
        if (null != compress && null != activity) {
            activity.compress = compress
        }
        var crop = injector.getVariable(this, activity, "is_crop", object : TypeToken<Boolean?>() {}.type, Boolean::class, SerializeType.AUTO) as Boolean?
        if (null != crop && null != activity) {
            activity.isCrop = crop
        }
        // crop_config is read as a structured PickerOptions.CropConfig object, not a primitive, so
        // the full generic type from TypeToken is passed along with the class.
        var cropConfig = injector.getVariable(this, activity, "crop_config", object : TypeToken<PickerOptions.CropConfig?>() {}.type, PickerOptions.CropConfig::class, SerializeType.AUTO) as PickerOptions.CropConfig?
        if (null != cropConfig && null != activity) {
            activity.cropConfig = cropConfig
        }
        var count = injector.getVariable(this, activity, "count", object : TypeToken<Int?>() {}.type, Int::class, SerializeType.AUTO) as Int?
        if (null != count && null != activity) {
            activity.count = count
        }
        var pickType = injector.getVariable(this, activity, "pick_type", object : TypeToken<String?>() {}.type, String::class, SerializeType.AUTO) as String?
        if (null != pickType && null != activity) {
            activity.pickType = pickType
        }
    }
}

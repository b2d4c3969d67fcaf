/*
 * Copies three route parameters into a CameraActivity for the router. For each key it asks the
 * VariableProvider for a value of the given type, and it assigns that value to the matching field
 * only when the value is non-null and the target is a CameraActivity. getType marks the route as
 * an activity.
 */
package com.obrovan.core.uikit.selector.ui

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import router.inject.RouteInjector
import app.crop.PickerOptions
import router.param.VariableProvider

@Keep
class CameraActivityInjection :
    RouteInjector<CameraActivity>() {
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other class gives null here; each lookup still runs, but nothing is
        // assigned.
        val _target = target as? CameraActivity
        (injector.getVariable(this@CameraActivityInjection,
            _target, "is_compress", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO) as Boolean?)
            ?.let { if (_target == null) return@let; _target.compressEnabled = it }
        (injector.getVariable(this@CameraActivityInjection,
            _target, "is_crop", object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO) as Boolean?)
            ?.let { if (_target == null) return@let; _target.cropEnabled = it }
        (injector.getVariable(this@CameraActivityInjection,
            _target, "crop_config", object : TypeToken<PickerOptions.CropConfig>() {}.type, PickerOptions.CropConfig::class, SerializeType.AUTO) as PickerOptions.CropConfig?)
            ?.let { if (_target == null) return@let; _target.cropConfig = it }

    }

}

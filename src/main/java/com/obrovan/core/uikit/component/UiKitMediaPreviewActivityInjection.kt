/*
 * Copies route parameters into the fields of a UiKitMediaPreviewActivity. Each parameter is
 * fetched from the VariableProvider by key, together with its Gson type, its Kotlin class and a
 * serialization mode. It is cast to a nullable type and assigned only when it is non-null, so a
 * missing parameter leaves the field's default in place. The activity calls Router.inject before
 * readIntentExtras, so several of these values can later be replaced by intent extras with the
 * same key.
 */
package com.obrovan.core.uikit.component

import android.net.Uri
import androidx.annotation.Keep
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class UiKitMediaPreviewActivityInjection: RouteInjector<UiKitMediaPreviewActivity>() {

	override fun inject(target: Any, injector: VariableProvider) {
		// A target of any other type becomes null. In that case getVariable is still called for
		// every key, but no field is assigned.
		val activity = target as? com.obrovan.core.uikit.component.UiKitMediaPreviewActivity
		// The key "imgurl" matches the extra that readIntentExtras reads, which may override this
		// value.
		val _param__imgUrl = injector.getVariable(this, activity, "imgurl", object : com.google.gson.reflect.TypeToken<String>() {}.type, kotlin.String::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as String?
		if(_param__imgUrl != null && activity != null) {
			activity.imgUrl = _param__imgUrl
		}
		val _param__images = injector.getVariable(this, activity, "images", object : com.google.gson.reflect.TypeToken<String>() {}.type, kotlin.String::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as String?
		if(_param__images != null && activity != null) {
			activity.images = _param__images
		}
		val _param__imgList = injector.getVariable(this, activity, "imgList", object : com.google.gson.reflect.TypeToken<List<String>>() {}.type, kotlin.collections.List::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as List<String>?
		if(_param__imgList != null && activity != null) {
			activity.imgList = _param__imgList
		}
		// Uses PARCELABLE_LIST rather than AUTO. imgUriList, from and videoImageBgUrl are set only
		// here, because readIntentExtras does not read them.
		val _param__imgUriList = injector.getVariable(this, activity, "imgUriList", object : com.google.gson.reflect.TypeToken<List<out Uri>>() {}.type, kotlin.collections.List::class, com.obrovan.base.router.route.parameter.SerializeType.PARCELABLE_LIST) as List<Uri?>?
		if(_param__imgUriList != null && activity != null) {
			activity.imgUriList = _param__imgUriList
		}
		// readIntentExtras replaces this value only if its own "position" extra is greater than 0.
		val _param__position = injector.getVariable(this, activity, "position", object : com.google.gson.reflect.TypeToken<Int>() {}.type, kotlin.Int::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as Int?
		if(_param__position != null && activity != null) {
			activity.position = _param__position
		}
		val _param__videoPath = injector.getVariable(this, activity, "video_path", object : com.google.gson.reflect.TypeToken<String>() {}.type, kotlin.String::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as String?
		if(_param__videoPath != null && activity != null) {
			activity.videoPath = _param__videoPath
		}
		val _param__from = injector.getVariable(this, activity, "from", object : com.google.gson.reflect.TypeToken<Int>() {}.type, kotlin.Int::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as Int?
		if(_param__from != null && activity != null) {
			activity.from = _param__from
		}
		val _param__videoImageBgUrl = injector.getVariable(this, activity, "videoImageBgUrl", object : com.google.gson.reflect.TypeToken<String>() {}.type, kotlin.String::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as String?
		if(_param__videoImageBgUrl != null && activity != null) {
			activity.videoImageBgUrl = _param__videoImageBgUrl
		}
		val _param__enableSecure = injector.getVariable(this, activity, "enable_secure", object : com.google.gson.reflect.TypeToken<Boolean>() {}.type, kotlin.Boolean::class, com.obrovan.base.router.route.parameter.SerializeType.AUTO) as Boolean?
		if(_param__enableSecure != null && activity != null) {
			activity.enableSecure = _param__enableSecure
		}
	}

	/**
	 * Reports the route target as an activity.
	 */
	override fun getType(): com.obrovan.base.router.constant.RouteType {
		return com.obrovan.base.router.constant.RouteType.ACTIVITY
	}

}

/*
 * Copies route parameters into a PostPreviewActivity. inject asks the VariableProvider for each
 * key in turn, passing this injector, the target, a Gson TypeToken type, the Kotlin class and a
 * SerializeType. It then casts each result to the expected nullable type. Only non-null results
 * are written, so a missing key leaves the activity's current value in place. The object keys
 * moment and video_info use SERIALIZABLE, while the number, flag and string keys use AUTO.
 */
package com.jalralio.feature.moment.display.ui.preview

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PostPreviewActivityInjection : RouteInjector<PostPreviewActivity>() {
    /**
     * Reports this injector as targeting an activity route.
     */
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // A target of any other type becomes null here; the provider is still queried for every
        // key, but each safe-call assignment is skipped.
        val targetT: PostPreviewActivity? = target as? PostPreviewActivity
        // One untyped holder is reused for all keys, and each result is cast to its key's type; a
        // non-null value of another type would throw ClassCastException at that cast.
        var field: Any?
        field = injector.getVariable(
            this,
            targetT,
            "moment",
            object : TypeToken<Post>() {}.type,
            Post::class,
            SerializeType.SERIALIZABLE
        ) as Post?
        if (field != null) {
            targetT?.post = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "img_position",
            object : TypeToken<Int>() {}.type,
            Int::class,
            SerializeType.AUTO
        ) as Int?
        if (field != null) {
            targetT?.imgPosition = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "container_immersive",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        ) as Boolean?
        if (field != null) {
            targetT?.immersive = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "container_status_color",
            object : TypeToken<Int>() {}.type,
            Int::class,
            SerializeType.AUTO
        ) as Int?
        if (field != null) {
            targetT?.containerStatusColor = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "video_info",
            object : TypeToken<VideoInfo>() {}.type,
            VideoInfo::class,
            SerializeType.SERIALIZABLE
        ) as VideoInfo?
        if (field != null) {
            targetT?.videoInfo = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "come_from",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (field != null) {
            // The key read here is come_from, whose name does not match the property it fills.
            targetT?.pageName = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "come_from_page",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (field != null) {
            targetT?.comeFromPage = field
        }
        field = injector.getVariable(
            this,
            targetT,
            "scene_id",
            object : TypeToken<String>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?
        if (field != null) {
            targetT?.sceneId = field
        }
    }
}

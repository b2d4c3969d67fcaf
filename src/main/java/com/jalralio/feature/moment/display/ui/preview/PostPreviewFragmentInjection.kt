/*
 * Fills a PostPreviewFragment from route parameters in the same way as the activity injector.
 * inject reads each key from the VariableProvider with its Gson type, Kotlin class and
 * SerializeType, casts the value, and assigns it only when it is non-null, so absent keys keep the
 * fragment's current values. Its key set matches the activity injector's except that come_from is
 * absent and can_scroll_to_member_detail is added. Several properties here use the underscore key
 * names directly.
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
class PostPreviewFragmentInjection : RouteInjector<PostPreviewFragment>() {
    /**
     * Marks this as a fragment route, unlike the activity injector, which returns ACTIVITY.
     */
    override fun getType(): RouteType {
        return RouteType.FRAGMENT
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // If target is not a PostPreviewFragment, targetT is null; every getVariable call still
        // runs, but no property is set.
        val targetT: PostPreviewFragment? = target as? PostPreviewFragment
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
            // Post and VideoInfo are requested with SERIALIZABLE, while the Int, Boolean and
            // String keys use AUTO.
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
            // A missing img_position leaves the property at whatever value it already held.
            targetT?.img_position = field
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
            targetT?.container_immersive = field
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
            targetT?.container_status_color = field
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
            "can_scroll_to_member_detail",
            object : TypeToken<Boolean>() {}.type,
            Boolean::class,
            SerializeType.AUTO
        ) as Boolean?
        if (field != null) {
            // Only this fragment reads can_scroll_to_member_detail; when the key is absent, the
            // flag keeps its prior value.
            targetT?.canScrollToMemberDetail = field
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
            // scene_id is the last key read; no read depends on another, since each assignment
            // stands on its own.
            targetT?.sceneId = field
        }
    }
}

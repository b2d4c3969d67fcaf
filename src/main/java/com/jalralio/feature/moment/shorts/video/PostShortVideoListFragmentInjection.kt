/*
 * Copies route parameters onto a PostShortVideoListFragment. Each value is fetched through the
 * VariableProvider as a serializable type: "moment" goes into post and "video_info" into
 * videoInfo.
 */
package com.jalralio.feature.moment.shorts.video

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.VideoInfo
import router.inject.RouteInjector
import router.param.VariableProvider

/**
 * 将路由参数注入到对应的页面上
 *
 */
@Keep
class PostShortVideoListFragmentInjection : RouteInjector<PostShortVideoListFragment>() {
    override fun inject(target: Any, injector: VariableProvider) {
        // This is a safe cast, so a target of another type yields null and neither field is set.
        val t = target as? PostShortVideoListFragment
        val moment = injector.getVariable(
            this,
            t,
            "moment",
            object : TypeToken<Post>() {}.type,
            Post::class,
            SerializeType.SERIALIZABLE
        ) as Post?
        if (moment != null && t != null) {
            // Assigned only when both the value and the target exist, so a missing parameter
            // leaves the field as it was.
            t.post = moment
        }
        val video_info = injector.getVariable(
            this,
            t,
            "video_info",
            object : TypeToken<VideoInfo>() {}.type,
            VideoInfo::class,
            SerializeType.SERIALIZABLE
        ) as VideoInfo?
        if (video_info != null && t != null) {
            t.videoInfo = video_info
        }
    }

    /**
     * Marks this injector as handling a fragment route.
     */
    override fun getType(): RouteType = RouteType.FRAGMENT
}

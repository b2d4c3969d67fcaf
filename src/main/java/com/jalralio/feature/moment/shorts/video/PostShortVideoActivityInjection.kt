/*
 * Copies five route arguments into a PostShortVideoActivity as its activity route injector. Each
 * key is fetched from the VariableProvider with its type token, class and serialize mode. The
 * moment and video_info keys are read as Serializable, while container_status_color,
 * come_from_page and scene_id use auto mode. Only non-null results are written to the matching
 * field.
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

@Keep
class PostShortVideoActivityInjection : RouteInjector<PostShortVideoActivity>() {
    /**
     * Marks this injector as one that serves an activity route.
     */
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    /**
     * The target is safe-cast on every read, so a target of another type gets nothing assigned.
     * Because assignment happens only inside let, a missing argument leaves the field's current
     * value in place, such as containerStatusColor's black default.
     */
    override fun inject(
        target: Any,
        injector: VariableProvider
    ) {
        (injector.getVariable(
            this,
            target as? PostShortVideoActivity,
            "moment",
            object : TypeToken<Post?>() {}.type,
            Post::class,
            SerializeType.SERIALIZABLE
        ) as Post?)?.let {
            (target as? PostShortVideoActivity)?.post = it
        }

        (injector.getVariable(
            this,
            target as? PostShortVideoActivity,
            "container_status_color",
            object : TypeToken<Int?>() {}.type,
            Int::class,
            SerializeType.AUTO
        ) as Int?)?.let {
            (target as? PostShortVideoActivity)?.containerStatusColor = it
        }

        (injector.getVariable(
            this,
            target as? PostShortVideoActivity,
            "video_info",
            object : TypeToken<VideoInfo?>() {}.type,
            VideoInfo::class,
            SerializeType.SERIALIZABLE
        ) as VideoInfo?)?.let {
            (target as? PostShortVideoActivity)?.videoInfo = it
        }

        (injector.getVariable(
            this,
            target as? PostShortVideoActivity,
            "come_from_page",
            object : TypeToken<String?>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?)?.let {
            (target as? PostShortVideoActivity)?.comeFromPage = it
        }

        (injector.getVariable(
            this,
            target as? PostShortVideoActivity,
            "scene_id",
            object : TypeToken<String?>() {}.type,
            String::class,
            SerializeType.AUTO
        ) as String?)?.let {
            (target as? PostShortVideoActivity)?.sceneId = it
        }
    }
}

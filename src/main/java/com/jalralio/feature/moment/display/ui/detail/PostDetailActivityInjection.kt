/*
 * Copies route parameters into a PostDetailActivity's fields. Each key (moment, moment_id,
 * comment_id, from, scroll_to_title_position) is read from the VariableProvider with a Gson
 * TypeToken and a Kotlin class that describe its type. The value is assigned only when it is
 * non-null and the target really is a PostDetailActivity. Otherwise the field keeps its current
 * value, so an absent key leaves the activity's default.
 */
package com.jalralio.feature.moment.display.ui.detail

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.feature.moment.common.bean.Post
import router.inject.RouteInjector
import router.param.VariableProvider

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class PostDetailActivityInjection : RouteInjector<PostDetailActivity>() {

    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    /**
     * A target of another type leaves targetActivity null; every lookup still runs, but no field
     * is assigned.
     */
    override fun inject(target: Any, injector: VariableProvider) {
        val targetActivity = target as? PostDetailActivity

        val moment = injector.getVariable(
            this, targetActivity, "moment",
            object : TypeToken<Post>() {}.type, Post::class, SerializeType.AUTO,
        ) as Post?
        if (moment != null && targetActivity != null) {
            targetActivity.moment = moment
        }

        val momentId = injector.getVariable(
            this, targetActivity, "moment_id",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO,
        ) as String?
        if (momentId != null && targetActivity != null) {
            targetActivity.momentId = momentId
        }

        val commentId = injector.getVariable(
            this, targetActivity, "comment_id",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO,
        ) as String?
        if (commentId != null && targetActivity != null) {
            targetActivity.commentId = commentId
        }

        val from = injector.getVariable(
            this, targetActivity, "from",
            object : TypeToken<String>() {}.type, String::class, SerializeType.AUTO,
        ) as String?
        if (from != null && targetActivity != null) {
            targetActivity.from = from
        }

        // If this value is missing, scrollToTitlePosition stays false, so the fragment receives
        // "false".
        val scrollToTitlePosition = injector.getVariable(
            this, targetActivity, "scroll_to_title_position",
            object : TypeToken<Boolean>() {}.type, Boolean::class, SerializeType.AUTO,
        ) as Boolean?
        if (scrollToTitlePosition != null && targetActivity != null) {
            targetActivity.scrollToTitlePosition = scrollToTitlePosition
        }
    }
}

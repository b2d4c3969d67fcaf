/*
 * Router injector for PostInputTextActivity that reads seven routed values by key through
 * VariableProvider and copies each non-null one onto the activity's matching field. Each lookup
 * passes a Gson TypeToken of the nullable type, the Kotlin class and SerializeType.AUTO. Keys that
 * yield null leave the activity's defaults in place. If the target is not a PostInputTextActivity,
 * no field is set, though the lookups still run with a null context.
 */
package com.jalralio.feature.moment.display.ui.comment

import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.obrovan.base.router.constant.RouteType
import com.obrovan.base.router.route.parameter.SerializeType
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import router.inject.RouteInjector
import router.param.VariableProvider

@Keep
class PostInputTextActivityInjection : RouteInjector<PostInputTextActivity>() {
    /**
     * Declares the target as an activity route.
     */
    override fun getType(): RouteType {
        return RouteType.ACTIVITY
    }

    override fun inject(target: Any, injector: VariableProvider) {
        // The as? cast yields null for any other target, which turns every assignment below into a
        // no-op.
        val activity = target as? PostInputTextActivity
        // Key "moment" supplies the whole Post; the activity prefers its ids over moment_id.
        val moment = injector.getVariable<Post>(
            variableInject = this,
            context = activity,
            key = "moment",
            type = object : TypeToken<Post?>() {}.type,
            param = Post::class,
            serializeType = SerializeType.AUTO
        )
        if (moment != null && activity != null) {
            activity.post = moment
        }
        val momentId = injector.getVariable<String>(
            variableInject = this,
            context = activity,
            key = "moment_id",
            type = object : TypeToken<String?>() {}.type,
            param = String::class,
            serializeType = SerializeType.AUTO
        )
        if (momentId != null && activity != null) {
            activity.momentId = momentId
        }
        // moment_position stays at the activity's -1 default when absent.
        val momentPosition = injector.getVariable<Int>(
            variableInject = this,
            context = activity,
            key = "moment_position",
            type = object : TypeToken<Int?>() {}.type,
            param = Int::class,
            serializeType = SerializeType.AUTO
        )
        if (momentPosition != null && activity != null) {
            activity.momentPosition = momentPosition
        }
        // A non-null comment makes the activity treat the input as a reply and use the comment's
        // own ids before comment_id and parent_id.
        val comment = injector.getVariable<PostComment>(
            variableInject = this,
            context = activity,
            key = "comment",
            type = object : TypeToken<PostComment?>() {}.type,
            param = PostComment::class,
            serializeType = SerializeType.AUTO
        )
        if (comment != null && activity != null) {
            activity.comment = comment
        }
        val commentId = injector.getVariable<String>(
            variableInject = this,
            context = activity,
            key = "comment_id",
            type = object : TypeToken<String?>() {}.type,
            param = String::class,
            serializeType = SerializeType.AUTO
        )
        if (commentId != null && activity != null) {
            activity.commentId = commentId
        }
        val parentId = injector.getVariable<String>(
            variableInject = this,
            context = activity,
            key = "parent_id",
            type = object : TypeToken<String?>() {}.type,
            param = String::class,
            serializeType = SerializeType.AUTO
        )
        if (parentId != null && activity != null) {
            activity.parentId = parentId
        }
        // is_emoji_status keeps the activity's false default when not routed.
        val isEmojiStatus = injector.getVariable<Boolean>(
            variableInject = this,
            context = activity,
            key = "is_emoji_status",
            type = object : TypeToken<Boolean?>() {}.type,
            param = Boolean::class,
            serializeType = SerializeType.AUTO
        )
        if (isEmojiStatus != null && activity != null) {
            activity.isEmojiStatus = isEmojiStatus
        }
    }
}

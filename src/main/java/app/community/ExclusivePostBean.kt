/*
 * Holds one post's author, images, video, lock flag, text, face-auth flag and optional effect.
 */
package app.community

import com.jalralio.data.bean.EffectBean

data class ExclusivePostBean(
    val postId: Int,
    val createTime: String,
    val member: PostMember2,
    val images: List<PostImage>,
    val video: PostVideo,
    val showLock: Boolean, //是否显示锁
    val content: String,
    val isFaceAuth: Boolean,
    val effect: EffectBean?
)

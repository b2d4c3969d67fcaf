package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.image.loadImage
import com.jalralio.feature.moment.common.bean.Post
import databinding.PostCardBinding

/**
 * One moment as a card: its author, text, images or video, like and comment counts and the say-hi or
 * chat button. [PostAdapter][moment.adapter.PostAdapter] binds the clicks; [bindPost] fills the views.
 */
class PostCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Where the card is shown: the feeds, a moment's detail page or one member's moments. */
    enum class Model { HOME, MOMENT_DETAIL, Member }

    val binding: PostCardBinding = PostCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindPost(post: Post?, model: Model, position: Int) {
        tag = position
        binding.avatarImage.loadImage(post?.member?.avatar_url, isCircle = true)
        binding.nicknameText.text = post?.member?.nickname.orEmpty()
        binding.contentText.text = post?.content.orEmpty()
        binding.contentText.visibility = if (post?.content.isNullOrEmpty()) View.GONE else View.VISIBLE

        val images = post?.moment_images?.mapNotNull { it.url }.orEmpty()
        binding.imageLayout.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        binding.imageLayout.bindImages(images)

        val videoUrl = post?.moment_video?.url.orEmpty()
        binding.videoView.visibility = if (videoUrl.isEmpty()) View.GONE else View.VISIBLE
        binding.videoView.tag = position
        if (videoUrl.isNotEmpty()) {
            binding.videoView.setVideoSource(videoUrl)
            binding.videoView.videoWidth = post?.moment_video?.width ?: 0
            binding.videoView.videoHeight = post?.moment_video?.height ?: 0
            binding.videoView.setVideoAllCallBack(PostCardVideoCallback(this))
            binding.videoView.thumbImage?.loadImage(post?.moment_video?.image_url)
        }

        val likeCount = post?.like_count ?: 0
        binding.extraText2.text = if (likeCount > 0) likeCount.toString() else context.getString(com.melnetia.jalralio.R.string.moment_like)
        val commentCount = post?.comment_count ?: 0
        binding.commentButton.text = if (commentCount > 0) commentCount.toString() else context.getString(com.melnetia.jalralio.R.string.moment_comment)

        // No greeting to oneself; a started conversation shows the chat button instead of say hi.
        val mine = post?.isCurrMemberMoment() == true
        val chatting = !post?.conversation_id.isNullOrEmpty()
        binding.chatButton.visibility = if (!mine && !chatting) View.VISIBLE else View.GONE
        binding.messageButton.visibility = if (!mine && chatting) View.VISIBLE else View.GONE
    }

    companion object {
        fun getTag(view: PostCardView): String = "PostCardView(${view.tag})"
    }
}

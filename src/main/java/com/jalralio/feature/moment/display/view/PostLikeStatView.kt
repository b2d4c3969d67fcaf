/*
 * Shows up to three circular avatars of users who liked a post. The avatars come from a list of
 * image URLs, and the whole view is hidden when the list is null or empty.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.LikeStatBinding
import app.image.ImageLoader
import app.log2.AppLogHolder as AppLogger
import text.isNullOrEmpty

/**
 * @description 点赞的头像
 */
class PostLikeStatView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val tag = PostLikeStatView::class.java.simpleName

    private var binding: LikeStatBinding? = null

    init {
        val mBinding: LikeStatBinding = LikeStatBinding.inflate(LayoutInflater.from(context), this, true)
        binding = mBinding
    }

    /**
     * Hides the slot for a null or empty URL and skips loading; otherwise it shows the slot and
     * loads the image cropped to a circle.
     */
    private fun loadAvatar(avatarView: ImageView?, url: String?) {
        avatarView?.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (url.isNullOrEmpty()) return
        ImageLoader.loadUrlOptions(avatarView, url, circle = true)
    }

    /**
     * The slots take indexes 0 to 2, and extra URLs are ignored. For example, two URLs fill
     * avatar1 and avatar2 and set avatar3 to GONE.
     */
    fun setAvatars(avatars: List<String>?, enableEncryption: Boolean = false) {
        AppLogger.logger.v(tag, "setData :: avatars = ${avatars?.joinToString()}")
        visibility = if (!avatars.isNullOrEmpty()) View.VISIBLE else View.GONE
        loadAvatar(avatarView = binding?.avatar1, url = avatars?.getOrNull(0))
        loadAvatar(avatarView = binding?.avatar2, url = avatars?.getOrNull(1))
        loadAvatar(avatarView = binding?.avatar3, url = avatars?.getOrNull(2))
    }
}

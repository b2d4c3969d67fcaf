package com.jalralio.feature.moment.display.view.input

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment

/**
 * The comment bar of a moment's preview screen: the comment input [PostInputTextView], shown on demand, which
 * sends a comment (or a reply) on the moment it is given.
 */
class PostCommentInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class Model { COMMENT_TO_MOMENT }

    interface OnClickViewListener {
        fun onCommentSent(postComment: PostComment, s: String?) {}
        fun onCommentEdited(s: String, s1: String) {}
        fun onContentChanged(content: String) {}
    }

    private val inputView = PostInputTextView(context, null)

    var emojiViewHeight = 0
        set(value) {
            field = value
            inputView.setEmojiViewHeight(value)
        }

    val editText: EditText?
        get() = inputView.editText

    init {
        addView(inputView)
    }

    fun initData(
        context: Context,
        momentId: String,
        model: Model,
        pageFrom: String?,
        replyTo: PostComment?,
        sensorsTitle: String?,
        post: Post?
    ) {
        inputView.setCommentInfo(momentId, replyTo?.id)
    }

    fun setOnClickViewListener(listener: OnClickViewListener?) {
        inputView.setOnClickViewListener(object : PostInputTextView.OnPostActionListener {
            override fun onCommentSent(comment: PostComment, parentCommentId: String?) {
                listener?.onCommentSent(comment, parentCommentId)
            }

            override fun onContentChanged(currentContent: String) {
                listener?.onContentChanged(currentContent)
            }
        })
    }

    fun showInput() {
        visibility = VISIBLE
        inputView.toggleSoftKeyboard(true)
    }

    /** Closes the keyboard; [hideBar] also hides the bar until the next [showInput]. */
    fun hideInput(hideBar: Boolean) {
        inputView.toggleSoftKeyboard(false)
        if (hideBar) visibility = GONE
    }
}

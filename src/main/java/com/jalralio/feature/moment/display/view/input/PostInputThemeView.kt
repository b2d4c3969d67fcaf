/*
 * Input-bar view that shows the member's avatar and a hint, and turns taps into a route to
 * "/moment/input". Callers first store a post, list position and optional reply comment through
 * setPostAndPosition, updateComment or setInputData. These fields are shared state that
 * setEditTextFocus reads when it builds the route. Tapping the text builds a plain post route, the
 * emoji icon adds the emoji flag, and the root shows a toast.
 */
package com.jalralio.feature.moment.display.view.input

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import app.databinding3.SimpleFrameBinding2
import app.i18n.I18nResources
import app.image.ImageLoader
import app.member.info.MemberInfoManager
import app.log2.AppLogHolder as AppLogger
import moment.MomentStrings
import app.router.Router
import text.StringUtil
import app.core2.ToastUtils

/**
 * <p> 说明：广场输入框view
 */
class PostInputThemeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tag = PostInputThemeView::class.java.simpleName;
    private var binding: SimpleFrameBinding2? = null
    /**
     * -1 means no list position; it is also the default in setInputData and updateComment.
     */
    private var position = -1
    private var post: Post? = null
    private var comment: PostComment? = null
    private var source: String? = null
    private var extra1: String? = null
    private var extra2: String? = null
    private var extra3: String? = null
    private var extra4: String? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = SimpleFrameBinding2.inflate(inflater, this, true)
        setupViews()
    }

    fun setupViews() {
        // Unlike the emoji icon, tapping the text clears any stored comment, so it targets the
        // post rather than a reply.
        binding?.textView?.setOnClickListener(::onPostClick)
        binding?.secondImage?.setOnClickListener(::onEmojiClick)
        binding?.rootLayout?.setOnClickListener(::onToastClick)
        val currentMember = MemberInfoManager.getCurrentMember()
        if (currentMember != null) {
            // The avatar loads only when a current member with a non-null avatar_url exists;
            // otherwise firstImage keeps its layout default.
            currentMember.avatar_url?.let {
                ImageLoader.loadImage(binding?.firstImage, it, 0, true)
            }
        }
    }

    private fun onToastClick(view: View) {
        ToastUtils.showToastText(I18nResources.getString(context, MomentStrings.inputToast))
    }

    private fun onEmojiClick(view: View) {
        // Keeps the stored post, position and comment, and only adds isEmojiStatus = true.
        setEditTextFocus(null, true)
    }

    private fun onPostClick(view: View) {
        setPostAndPosition(post, position)
    }

    fun setPostAndPosition(post: Post?, position: Int) {
        this.post = post
        this.position = position
        // Clearing the comment means the route carries no reply target.
        comment = null
        setEditTextFocus(null)
    }

    // 回复
    fun updateComment(post: Post?, comment: PostComment?, text: String? = null, position: Int = -1) {
        // Stores the reply target; when the caller omits position it becomes -1.
        this.post = post
        this.position = position
        this.comment = comment
        setEditTextFocus(text = text)
    }

    fun setEditTextFocus(text: String?, isEmojiStatus: Boolean = false) {
        AppLogger.logger.i(tag, "setEditTextFocus :: isEmojiStatus = $isEmojiStatus")
        if (TextUtils.isEmpty(text)) {
            I18nResources.getStringResource(resources, MomentStrings.inputHint)
        }
        // Parameters come from the stored fields. For example, after setPostAndPosition(p, 3) the
        // route gets moment=p, moment_position=3, comment=null and is_emoji_status=false.
        Router.buildRoute("/moment/input")
            .addParameter("moment", post)
            .addParameter("moment_position", position)
            .addParameter("comment", comment)
            .addParameter("is_emoji_status", isEmojiStatus)
            .build()
    }

    /**
     * Omitted arguments reset position to -1 and the extras to null, so a call with only source
     * and post clears earlier extras.
     */
    fun setInputData(source: String?, post: Post?, position: Int = -1, extra1: String? = null, extra2: String? = null, extra3: String? = null, extra4: String? = null) {
        this.source = source
        this.post = post
        this.position = position
        this.extra1 = extra1
        this.extra2 = extra2
        this.extra3 = extra3
        this.extra4 = extra4
    }

    fun setHintText(hintText: String?) {
        // A null or empty hint leaves the current text in place instead of clearing it.
        if (StringUtil.isNullOrEmpty(hintText)) {
            return
        }
        binding?.textView?.text = hintText;
    }
}

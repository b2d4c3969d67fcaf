/*
 * Full-screen, transparent activity that hosts a comment input view, either for a moment post or
 * for a reply to an existing comment. onCreate injects routed fields first, then lays out the
 * window, fills the input view from those fields, and starts a keyboard-height listener. That
 * listener sizes the emoji panel to the measured keyboard. It closes the page when the keyboard
 * goes away with no emoji panel open. Touches above or below the input view also close the page,
 * and finish() hides the keyboard. LengthLimitFilter caps the text at 300 characters.
 */
package com.jalralio.feature.moment.display.ui.comment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import video.autoplay.ContentCache
import com.obrovan.core.common.utils.SoftKeyboardHeightProvider
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.display.bean.PostComment
import com.jalralio.feature.moment.display.view.input.PostInputTextView as UserGeneratedContentView
import app.core2.ToastUtils
import core.getAppContext
import app.databinding3.PostInputFrameBinding as ActivityPostInputTextBinding
import kotlin.math.abs
import app.log2.AppLogHolder as AppLogger
import moment.R
import app.router.Router
import app.statusbar.applyWindowStyle
import storage.StorageManager
import strings.getString
import text.isNullOrEmpty
import app.util2.AppUtils
import app.util2.dpToPx

class PostInputTextActivity : AppCompatActivity() {
    /**
     * Filled by router injection in onCreate before setupInputView reads them; null when the route
     * did not supply the key.
     */
    var post: Post? = null
    var momentId: String? = null
    var comment: PostComment? = null
    var commentId: String? = null
    var parentId: String? = null
    var isEmojiStatus = false
    private var binding: ActivityPostInputTextBinding? = null
    private val TAG = PostInputTextActivity::class.java.simpleName
    private var requestCode = -1
    private var inputMethodManager: InputMethodManager? = null
    private var autoShowKeyboard = true
    /**
     * Starting emoji panel height: the stored pixel value under key_board_height, or 280dp
     * converted to pixels when nothing is stored.
     */
    private var keyboardHeight = StorageManager.getSecondaryStore().getInt("key_board_height", dpToPx(280))

    private val handler = Handler(Looper.getMainLooper())

    var momentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Paired with removeContext in onDestroy.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Must run before setupInputView, which reads the injected post, comment and id fields to
        // bind the input view.
        Router.inject(this)
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        requestCode = intent.getIntExtra("requestCode", -1)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        applyWindowStyle()
        binding = DataBindingUtil.setContentView<ActivityPostInputTextBinding>(this, R.layout.activity_post_input_text)
        binding?.rootLayout?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v: View, insets: WindowInsetsCompat -> applyWindowInsets(v, insets) }
        }
        setupWindowLayout()
        setupInputView()
        setupKeyboardHeightListener()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change, gained or lost, and asks the input view to reopen the
        // keyboard.
        binding?.inputView?.reopenKeyboard()
    }

    /**
     * Pads the root by the status-bar insets only, so content starts below the status bar; the
     * insets are returned unchanged.
     */
    private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(statusInset.left, statusInset.top, statusInset.right, statusInset.bottom)
        return insets
    }

    private fun setupKeyboardHeightListener() {
        val provider = SoftKeyboardHeightProvider(this)
        provider.show()
        provider.setHeightListener(object : SoftKeyboardHeightProvider.HeightListener {
            override fun onKeyboardHeightChanged(height: Int) {
                // abs() treats a negative reading as an open keyboard, so only exactly 0 counts as
                // closed.
                if (abs(height) > 0) {
                    // Sizing the emoji panel to the measured keyboard height makes the panel match
                    // the keyboard it replaces.
                    binding?.inputView?.setEmojiViewHeight(abs(height))
                    adaptInputViewVisible(true)
                    binding?.inputView?.setEmojiIconWithMode(false)
                } else {
                    adaptInputViewVisible(false)
                    binding?.inputView?.setEmojiIconWithMode(true)
                }
                // Keyboard closed without the emoji panel showing: leave the page
                if (height == 0) {
                    binding?.inputView?.let {
                        if (!it.isEmojiPanelVisible()) {
                            finish()
                        }
                    }
                }
            }
        })
    }

    private fun logInputViewHeight() {
        val height = binding?.inputView?.height
        AppLogger.logger.i(TAG, "adaptInputViewVisible: height:$height")
    }

    private fun setupInputView() {
        // Mention prefix prefers the replied-to comment's author, then the post's author; a
        // nickname x gives "@x", and no nickname gives an empty prefix.
        val inputPrefix = when {
            !comment?.member?.nickname.isNullOrEmpty() -> "@${comment?.member?.nickname}"
            !post?.member?.nickname.isNullOrEmpty() -> "@${post?.member?.nickname}"
            else -> ""
        }
        binding?.inputView?.setEmojiViewHeight(keyboardHeight)

        // maxLength is initialized at construction, so it already holds 300 here even though it is
        // declared later in the class.
        binding?.inputView?.editText?.filters = arrayOf(LengthLimitFilter(maxLength))
        binding?.rootLayout?.setOnTouchListener { _, event -> onTouchOutside(event) }
        // Unlike bindComment below, this falls back to "0" and ignores comment and momentId when
        // post is null.
        binding?.inputView?.setCommentInfo(post?.moment_id ?: "0")
        binding?.inputView?.setOnClickViewListener(object : UserGeneratedContentView.ClickViewListener {
            override fun onClickViewListener(which: Int, text: String?) {
                when (which) {
                    // Action code 2 from the input view closes the page; other codes are ignored
                    // here.
                    2 -> {
                        finish()
                    }
                }
            }
        })
        // Restores a cached draft and puts the cursor after its last character; skipped when no
        // key is returned or the cache has no text for it.
        getDraftText()?.let {
            if (ContentCache.contains(it)) {
                val editListContent = ContentCache.get(it)
                if (editListContent != null) {
                    binding?.inputView?.editText?.setText(editListContent)
                    binding?.inputView?.editText?.setSelection(editListContent.length)
                }
            }
        }
        // Each id is taken from the object first, then the routed id, then a default: "" for the
        // moment id and "0" for parent and comment id. A top-level comment on a post therefore
        // binds (post id, "0", "0").
        binding?.inputView?.bindComment(
            post?.moment_id ?: comment?.moment_id ?: momentId ?: "",
            comment?.parent_id ?: parentId ?: "0",
            comment?.id ?: commentId ?: "0",
            inputPrefix
        )
        // Accessibility descriptions differ for a reply and a top-level comment, chosen by whether
        // a comment was injected.
        val inputDescription = if (comment != null) "二级评论输入框" else "一级评论输入框"
        val buttonDescription = if (comment != null) "发布二级评论" else "发布一级评论"
        binding?.inputView?.editText?.setContentDescription(inputDescription)
        binding?.inputView?.sendButton?.setContentDescription(buttonDescription)
    }

    override fun finish() {
        super.finish()
        try {
            // Runs after super.finish using the decor view's window token; peekDecorView can
            // return null, and any exception is only printed.
            inputMethodManager?.hideSoftInputFromWindow(
                window?.peekDecorView()?.windowToken,
                0
            )//强制隐藏键盘
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setupWindowLayout() {
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // ADJUST_NOTHING stops the window from resizing or panning with the keyboard; the keyboard
        // height comes from SoftKeyboardHeightProvider instead.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    /**
     * Only logs the input view's height after the next layout pass when showing; hiding, or an
     * activity that is no longer alive, does nothing.
     */
    fun adaptInputViewVisible(show: Boolean) {
        if (!AppUtils.isActivityAlive(this)) return
        if (show && binding?.rootLayout != null) {
            binding?.rootLayout?.post {
                logInputViewHeight()
            }
        }
    }

    // Touches outside the input view close the page
    private fun onTouchOutside(event: MotionEvent): Boolean {
        // Y is in rootLayout coordinates, and a touch exactly on the top or bottom edge counts as
        // outside. With no binding both bounds are 0, so any touch finishes the page. Returning
        // false leaves the event unconsumed.
        if (event.getY() <= (binding?.inputView?.top ?: 0) || event.getY() >= (binding?.inputView?.bottom ?: 0)) {
            finish()
        }
        return false
    }

    /**
     * Key for the ContentCache lookup in setupInputView; returning null means no draft is
     * restored.
     */
    fun getDraftText(): String? {
        return null
    }

    /**
     * Caps the whole text at maxLength by trimming inserted text to the space left after the
     * replaced range.
     */
    class LengthLimitFilter : InputFilter {

        private val maxLength: Int

        constructor(max: Int) {
            maxLength = max
        }

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // Space left once the replaced range is removed: with 295 chars and nothing selected,
            // 300 - (295 - 0) = 5.
            val surplusLength = maxLength - ((dest?.length ?: 0) - (dend - dstart))
            // Deletions (empty source range) pass through unchanged, and a full field shows a
            // toast and rejects the insert. Text that fits is kept; otherwise it is cut, so
            // pasting 8 chars with 5 left keeps source[start, start+5).
            return if (end <= start) {
                null
            } else if (surplusLength <= 0) {
                ToastUtils.show(getString(getAppContext(), R.string.maxLengthExceeded, maxLength))
                ""
            } else if (surplusLength >= end - start) {
                null
            } else {
                source?.subSequence(start, start + surplusLength)
            }
        }
    }

    private val maxLength = 300

}

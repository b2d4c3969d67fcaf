/*
 * Provides a comment input bar for a moment: the user types text or picks emoji, and the bar posts
 * the comment through MomentApi.createComment, reporting each stage to a single
 * OnPostActionListener. Callers first store the target with setView, setCommentInfo or
 * bindComment. The send button then runs submit, which validates and hands off to sendComment,
 * whose callbacks report back to the listener. The canPost flag allows only one request in flight
 * at a time. inputMode switches between MODE_INPUT, where the soft keyboard is used, and
 * MODE_EMOJI, where the bottom bar holds an emoji panel that is built on first use.
 */
package com.jalralio.feature.moment.display.view.input

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import moment.api.MomentApi
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.network.legacy.bean.ResponseWrapper
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.api.ApiResult
import com.obrovan.core.uikit.emoji.UiKitEmojiResManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import com.obrovan.core.uikit.emoji.view.UiKitEmojiNormalView
import com.obrovan.core.uikit.emoji.view.UiKitEmojiView
import com.jalralio.feature.moment.display.bean.PostComment
import com.jalralio.feature.moment.display.view.CommonUseEmojiView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.util3.AppUtils
import app.databinding3.EmojiInputBinding
import app.i18n.I18nResources
import app.image.ImageLoader
import app.member.info.MemberInfoManager
import app.log2.AppLogHolder as AppLogger
import moment.HState
import moment.R
import app.network5.ApiErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import storage.StorageManager
import text.isNullOrEmpty
import app.core2.ToastUtils
import app.util2.dpToPx

/**
 * Inflates its layout during construction, so binding is set from then on; every view access still
 * goes through the nullable binding.
 */
class PostInputTextView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private val TAG = PostInputTextView::class.java.simpleName
    /**
     * Target moment; submit refuses to send while it is null or empty.
     */
    private var momentId: String? = null
    private var parentId: String? = null
    /**
     * Sent as the reply target to createComment and passed to every listener callback, with "0"
     * substituted when null.
     */
    private var replayId: String? = null
    /**
     * submit copies this into replyId when replyId is null; replyId is cleared again after a
     * successful post.
     */
    private var defaultReplyId: Int? = null
    private var replyId: Int? = null
    private var fromType: String? = null
    private var recomId: String? = null
    private var extraOne: String? = null
    private var extraTwo: String? = null
    private val maxHeight = dpToPx(280)
    /**
     * Pixel height set by setEmojiViewHeight and applied to the bottom bar.
     */
    private var emojiViewHeight = 0
    /**
     * Readable from outside but changed only here; MODE_EMOJI means the emoji side is chosen and
     * the keyboard is hidden.
     */
    var inputMode: Int = MODE_INPUT
        private set
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Created on the constructing thread and shared by the delayed focus restore and the
     * emoji-touch reset, so clearing its queue cancels both.
     */
    private var handler: Handler? = null
    private var listener: OnPostActionListener? = null
    private var binding: EmojiInputBinding? = null
    /**
     * Cleared when a request starts and set again in both network callbacks, so taps made while a
     * request is pending are dropped.
     */
    private var canPost = true

    /**
     * Built lazily by initEmojiView and added to the bottom bar.
     */
    private var emojiView: UiKitEmojiView? = null
    private var emojiClickListener: UiKitEmojiNormalView.EmojiClickListener? = null

    val editText: EditText?
        get() = binding?.editText

    /**
     * The frame that acts as the send button; a click on it runs submit.
     */
    val sendButton: View?
        get() = binding?.frameLayout

    val emojiButton: ImageView?
        get() = binding?.secondImage

    init {
        initView()
    }

    /**
     * Every method has a default body, so implementors override only what they need; the default
     * failure handling forwards the result to AppUtils.handleApiError.
     */
    interface OnPostActionListener {
        fun onCommentSent(comment: PostComment, parentCommentId: String?) {}

        fun onCommentFailed(parentCommentId: String?, result: ApiResult?) {
            AppUtils.handleApiError(result)
        }

        fun onContentChanged(currentContent: String) {}

        /**
         * 表情面板、键盘框悬浮显示和隐藏时通知调用者调整界面空间
         */
        fun onInputLayoutChanged(emojiOrBoardVisible: Boolean, emojiVisible: Boolean) {}

        fun onCommentSubmitted(content: String, commentId: String) {}
    }

    fun initView() {
        // Inflation must come first, because initListeners and the avatar load both read binding.
        binding = EmojiInputBinding.inflate(LayoutInflater.from(context), this, true)

        inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

        // The Handler binds to the Looper of the thread that builds the view.
        handler = Handler()

        initListeners()

        // Shows the current member's avatar as a circle; nothing loads when there is no member or
        // no avatar URL.
        MemberInfoManager.getCurrentMember()?.avatar_url?.let { url ->
            ImageLoader.loadGifUrl(binding?.firstImage, url, circle = true)
        }
    }

    fun initListeners() {
        // Lets a tap give the field focus, which triggers onEditFocusChange.
        binding?.editText?.isFocusableInTouchMode = true
        binding?.frameLayout?.setOnClickListener { view ->
            onSendClick(view)
        }
        binding?.editText?.onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus ->
                onEditFocusChange(
                    view,
                    hasFocus
                )
            }
        binding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Every edit overwrites this time, so the interval logged in sendComment counts
                // from the last change before sending.
                binding?.editText?.startEditTime = System.currentTimeMillis()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { //回调
                // Reports the whole text on each change, including text inserted by setEmojiText.
                listener?.onContentChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding?.editText?.setOnClickListener { view ->
            onEditClick(
                view
            )
        }
        binding?.secondImage?.setOnClickListener { view ->
            onEmojiButtonClick(
                view
            )
        }
    }

    /**
     * Passing only the id resets replayId and the other reply fields to null through
     * setCommentInfo's defaults.
     */
    fun setView(momentId: String) {
        setCommentInfo(momentId)
    }

    /**
     * Tapping an item in the common-emoji row inserts its text at the cursor.
     */
    fun bindCommonEmojiClick() {
        binding?.emojiView?.setOnItemClickListener(object : CommonUseEmojiView.OnItemClickListener {
            override fun onItemClick(position: Int, itemContent: String) {
                setEmojiText(itemContent)
            }
        })
    }

    fun initEmojiView() {
        emojiClickListener = object : UiKitEmojiNormalView.EmojiClickListener {
            override fun onEmojiClick(text: String) {

            }

            // Inserts the emoji key, or an empty string when the key is null, and records the
            // emoji as recent: the full object once the emoji list is loaded, otherwise only its
            // key.
            override fun onCustomEmojiClick(text: EmojiCustom) {
                //点击表情后保存到本地
                AppLogger.logger.info(
                    TAG,
                    "initEmojiLayout :: ClickEmojiListener -> clickEmoji :: text = $text"
                )
                setEmojiText(text.getKey() ?: "")
                if (UiKitEmojiResManager.isEmojiListLoaded()) {
                    UiKitEmojiResManager.saveRecentEmoji(text)
                } else {
                    UiKitEmojiResManager.saveRecentEmojiKey(text.getKey())
                }
            }
        }

        emojiView = UiKitEmojiView(context, true, UiKitEmojiView.EmojiSceneType.MOMENT_INPUT)
        // Binds the panel to the same EditText the rest of this class edits.
        emojiView?.setUpWithEditText(binding?.editText)
        // The panel fills the bottom bar, whose height comes from setEmojiViewHeight.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding?.bottomBar?.addView(emojiView, layoutParams)
    }

    private fun setLoadingVisibility(visibility: Int) {
    }

    private fun onSendClick(view: View) {
        submit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onEditFocusChange(view: View, hasFocus: Boolean) {
        AppLogger.logger.info(
            TAG,
            "initListener :: OnFocusChangeListener -> onFocusChange :: hasFocus = $hasFocus"
        )
        // Focusing the field while in emoji mode switches back to typing. For example, a tap on
        // the text after opening the panel sets MODE_INPUT and shows the keyboard.
        if (hasFocus && inputMode == MODE_EMOJI) {
            inputMode = MODE_INPUT
            toggleSoftKeyboard(true)
        }
    }

    private fun onEditClick(view: View) {
        AppLogger.logger.info(TAG, "initListener :: OnClickListener -> onClick EditText ::")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun isEmojiPanelVisible(): Boolean {
        // Reports false until the panel has been built, and also after setEmojiVisible(false),
        // because that sets INVISIBLE.
        return binding?.bottomBar?.visibility == View.VISIBLE && emojiView != null
    }

    /**
     * Defaults overwrite any earlier reply context with null; parentId is left unchanged.
     */
    fun setCommentInfo(
        momentId: String,
        replayId: String? = null,
        fromType: String? = null,
        recomId: String? = null,
        extraOne: String? = null,
        extraTwo: String? = null
    ) {
        this.momentId = momentId
        this.replayId = replayId
        this.fromType = fromType
        this.recomId = recomId
        this.extraOne = extraOne
        this.extraTwo = extraTwo

    }

    /**
     * Performs no content check of its own; submit does the validation.
     */
    fun sendComment(content: String) {
        // 若评论未接口返回，则不允许发评论
        if (!canPost) {
            return
        }
        canPost = false

        // Stores the text under "moment_input_message" before the request, whatever its outcome.
        StorageManager.getPrimaryStore().putString("moment_input_message", content)
        // Notifies the listener before any network work, with "0" standing in for a null replayId.
        listener?.onCommentSubmitted(content, replayId ?: "0")

        setLoadingVisibility(VISIBLE)

        // 定义是否粘贴文本的标志位(1-是，0-否)
        val isPaste = if (binding?.editText?.getPaste() == true) 1 else 0
        // 记录从开始编辑到点击发送的耗时
        val startEditTime = binding?.editText?.startEditTime ?: 0L
        val interval = System.currentTimeMillis() - startEditTime
        AppLogger.logger.info(
            TAG,
            "postComment :: momentId = $momentId, replayId = $replayId, isPaste = $isPaste, interval = $interval, content = $content,recomId = $recomId"
        )
        // Arguments are the moment id (or ""), a fixed "0", the reply id (or "0"), and the text.
        ApiService.createService(MomentApi::class.java)
            .createComment(momentId ?: "", "0", replayId ?: "0", content)
            .enqueue(object : Callback<ResponseWrapper<PostComment>> {
                override fun onFailure(call: Call<ResponseWrapper<PostComment>>, t: Throwable) {
                    // Resets the guard and the edit timer, then builds an ApiResult whose message
                    // comes from the throwable, with a localized retry text as fallback.
                    canPost = true
                    binding?.editText?.startEditTime = 0
                    setLoadingVisibility(GONE)

                    val result = ApiResult()
                    result.error = ApiErrorHandler.buildExceptionMessage(context, t, I18nResources.getString(context, R.string.feed_post_failed_try_again_later))
                    listener?.onCommentFailed(replayId, result)
                }

                override fun onResponse(
                    call: Call<ResponseWrapper<PostComment>>,
                    response: Response<ResponseWrapper<PostComment>>
                ) {
                    // Resetting the guard first permits the next send whatever the response holds.
                    canPost = true
                    binding?.editText?.startEditTime = 0
                    setLoadingVisibility(GONE)

                    if (response.isSuccessful) {
                        val wrapper = response.body()
                        if (wrapper != null) {
                            ToastUtils.showToastText(I18nResources.getString(context, R.string.feed_post_success))
                            val newComment: PostComment? = wrapper.data
                            if (newComment != null) {
                                listener?.onCommentSent(newComment, replayId)
                            }
                            // 评论成功后消失
                            toggleSoftKeyboard(false)
                            updateEmojiLayout(false, false)

                            binding?.editText?.hint = I18nResources.getStringResource(resources, R.string.o_moment_reply_comment)

                            replyId = null
                        } else {
                            ToastUtils.showToastText(I18nResources.getString(context, R.string.feed_post_failed_try_again_later))
                        }
                    } else {
                        // Tries to show the server's error text from the error body parsed as a
                        // ResponseWrapper, and falls back to the generic message when the body is
                        // blank, fails to parse, or has no error.
                        val errorStr = response.errorBody()?.string()
                        if (!errorStr.isNullOrEmpty()) {
                            try {
                                val errorBean: ResponseWrapper<*>? = JsonUtil.fromJson(
                                    errorStr, ResponseWrapper::class.java
                                )
                                ToastUtils.showToastText(
                                    errorBean?.error
                                        ?: I18nResources.getString(context, R.string.feed_post_failed_try_again_later))
                            } catch (e: Exception) {
                                ToastUtils.showToastText(I18nResources.getString(context, R.string.feed_post_failed_try_again_later))
                            }
                        } else {
                            ToastUtils.showToastText(I18nResources.getString(context, R.string.feed_post_failed_try_again_later))
                        }

                        // The listener is told of the failure after the toast.
                        listener?.onCommentFailed(replayId, ApiErrorHandler.parseErrorResponse(response))
                    }
                }
            })
    }

    /**
     * Replaces the current selection with str. Selection ends of -1 are clamped to 0, and min/max
     * handles a reversed selection. For example, "ab" with the cursor at 1 and str ":)" gives
     * "a:)b", and the cursor moves to the end, position 4.
     */
    private fun setEmojiText(str: String) {
        val editable = binding?.editText?.text
        var start = binding?.editText?.selectionStart ?: 0
        var end = binding?.editText?.selectionEnd ?: 0
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }
        editable?.replace(minOf(start, end), maxOf(start, end), str)

        // Setting the text again fires the TextWatcher, so onContentChanged sees the new text.
        binding?.editText?.setText(editable)
        binding?.editText?.setSelection(editable?.length ?: 0)
    }

    /**
     * 绑定回复的评论信息并弹出键盘
     */
    fun bindComment(
        momentId: String,
        parentId: String,
        replayId: String,
        hint: String?
    ) {
        // Unlike setCommentInfo, this leaves fromType, recomId and the extra fields unchanged.
        this.momentId = momentId
        this.parentId = parentId
        this.replayId = replayId
        setEditTextFocus(hint)
    }

    private fun setEditTextFocus(hint: String?) {
        // A null or empty hint falls back to the default reply hint.
        binding?.editText?.hint = if (TextUtils.isEmpty(hint)) {
            I18nResources.getStringResource(resources, R.string.o_moment_reply_comment)
        } else {
            hint
        }

        toggleSoftKeyboard(true)

        // Reports (true, true) after the keyboard is requested.
        listener?.onInputLayoutChanged(true, true)
    }

    /**
     * 控制表情布局和键盘布局的显示
     *
     * @param emojiOrBoardVisible 是否显示表情框或键盘框（true显示表情框或键盘框，false隐藏）
     * @param emojiVisible       是否显示表情框（true显示表情框，false隐藏表情框）
     */
    fun updateEmojiLayout(emojiOrBoardVisible: Boolean, emojiVisible: Boolean) {
        AppLogger.logger.info(
            TAG,
            "showOrHideEmojiLayout :: emojiOrBoardVisible = $emojiOrBoardVisible, emojiVisible = $emojiVisible"
        )
        // Only emojiVisible decides the bar's visibility and inputMode; emojiOrBoardVisible is
        // only forwarded.
        binding?.bottomBar?.visibility = if (emojiVisible) {
            inputMode = MODE_EMOJI
            VISIBLE
        } else {
            inputMode = MODE_INPUT
            GONE
        }

        var imgBtnRid: Int = HState.EMOJI_ICON
        if (emojiVisible) {
            binding?.bottomBar?.clearAnimation()
            val layoutParams = binding?.bottomBar?.layoutParams
            // The height is read only from LinearLayout params; otherwise it is 0 and the
            // animation does not move the bar.
            val lastHeight = if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.height
            } else {
                0
            }
            // Slides the bar up from its own height over 100 ms; a 600 px bar starts 600 px below
            // its place.
            val animation = TranslateAnimation(0f, 0f, lastHeight.toFloat(), 0f)
            animation.duration = 100L
            binding?.bottomBar?.startAnimation(animation)
            imgBtnRid = HState.KEYBOARD_ICON
        }
        binding?.secondImage?.setImageResource(imgBtnRid)

        // The listener's second argument receives the negation, so showing the panel reports false
        // there.
        listener?.onInputLayoutChanged(emojiOrBoardVisible, !emojiVisible)
    }

    /**
     * Hiding casts the context to Activity, so this view must sit in an Activity or the cast
     * throws.
     */
    fun toggleSoftKeyboard(enable: Boolean) {
        if (enable) {
            binding?.editText?.isFocusable = true
            binding?.editText?.requestFocus()
            inputMethodManager?.showSoftInput(binding?.editText, 0)
        } else {
            binding?.editText?.clearFocus()
            // Hiding always sets MODE_EMOJI and the keyboard icon, and hides the common-emoji row.
            setEmojiIconWithMode(true)

            val act = context as Activity
            // The keyboard is hidden only when the window's decor view exists and has a token.
            val windowToken = act.window?.peekDecorView()?.windowToken
            if (windowToken != null) {
                inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
            }
        }
    }

    /**
     * The mode and icon change at once, while the keyboard opens 100 ms later; a tap on the emoji
     * button before then removes that pending call.
     */
    fun reopenKeyboard() {
        inputMode = MODE_INPUT
        setEmojiIconWithMode(false)
        handler?.postDelayed({ this.restoreInputFocus() }, 100)
    }

    private fun restoreInputFocus() {
        toggleSoftKeyboard(true)
        bindCommonEmojiClick()
    }

    fun submit() {
        val content = binding?.editText?.text?.toString()
        // TextUtils.isEmpty is true for null, so content is non-null once this check passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastText(I18nResources.getString(context, R.string.feed_bar_error))
            return
        }
        //数据错误，无法发送
        if (TextUtils.isEmpty(momentId)) {
            ToastUtils.showToastText(I18nResources.getString(context, R.string.internal_error))
            return
        }

        if (replyId == null) {
            replyId = defaultReplyId
        }

        sendComment(content!!)
    }

    /**
     * Switching to emoji only hides the keyboard and builds the panel; the bar's visibility is
     * left to updateEmojiLayout or setEmojiVisible.
     */
    fun toggleEmojiPanel() {
        if (inputMode == MODE_EMOJI) {
            inputMode = MODE_INPUT
            toggleSoftKeyboard(true)
        } else {
            inputMode = MODE_EMOJI
            toggleSoftKeyboard(false)

            // The emoji view is only built once, the first time the panel is requested.
            if (emojiView == null) {
                initEmojiView()
            }
        }
    }

    private fun onEmojiButtonClick(view: View) {
        // Raises the "input_touching_emoji" flag for 800 ms; removing queued messages first means
        // rapid taps keep extending that window.
        StorageManager.getSecondaryStore().putBoolean("input_touching_emoji", true)
        handler?.apply {
            removeCallbacksAndMessages(null)
            postDelayed({ clearEmojiTouching() }, 800)
        }
        toggleEmojiPanel()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * binding.emojiView is the common-emoji row, separate from the emojiView field; it is hidden
     * in emoji mode and shown while typing.
     */
    fun setEmojiIconWithMode(switchToKeyboard: Boolean) {
        if (switchToKeyboard) {
            inputMode = MODE_EMOJI
            binding?.secondImage?.setImageResource(HState.KEYBOARD_ICON)
            binding?.emojiView?.visibility = GONE
        } else {
            inputMode = MODE_INPUT
            binding?.secondImage?.setImageResource(HState.EMOJI_ICON)
            binding?.emojiView?.visibility = VISIBLE
        }
    }

    private fun clearEmojiTouching() {
        StorageManager.getSecondaryStore().putBoolean("input_touching_emoji", false)
    }

    /**
     * The value is in pixels and also sets how far the slide animation in updateEmojiLayout
     * starts.
     */
    fun setEmojiViewHeight(height: Int) {
        emojiViewHeight = height
        val layoutParams = binding?.bottomBar?.layoutParams as? LinearLayout.LayoutParams
        layoutParams?.height = emojiViewHeight
        binding?.bottomBar?.layoutParams = layoutParams
    }

    fun setEmojiVisible(visible: Boolean) {
        // INVISIBLE keeps the bar's space in the layout, unlike the GONE that updateEmojiLayout
        // uses.
        binding?.bottomBar?.visibility = if (visible) VISIBLE else INVISIBLE
    }

    fun setOnClickViewListener(listener: OnPostActionListener?) {
        // Only one listener is held; a new one replaces the old, and null turns the callbacks off.
        this.listener = listener
    }

    /** The comment input page's listener: which 2 is a comment sent, with its text. */
    interface ClickViewListener {
        fun onClickViewListener(which: Int, text: String?)
    }

    /**
     * Adapts the older callback: only a sent comment is forwarded, as 2 with its text, and the
     * other events keep their default bodies, so failures still reach AppUtils.handleApiError.
     */
    fun setOnClickViewListener(listener: ClickViewListener) {
        setOnClickViewListener(object : OnPostActionListener {
            override fun onCommentSent(comment: PostComment, parentCommentId: String?) {
                listener.onClickViewListener(2, comment.content)
            }
        })
    }


    /**
     * The two values inputMode takes; other code compares against these constants rather than raw
     * numbers.
     */
    companion object {
        const val MODE_EMOJI: Int = 1

        const val MODE_INPUT: Int = 2

    }
}

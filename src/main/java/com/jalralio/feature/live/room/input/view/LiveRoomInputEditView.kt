/*
 * Runs a live-room text input panel with an edit field, an emoji/keyboard toggle button, a send
 * button and an emoji grid container sized to match the soft keyboard. mCurrModel holds the mode:
 * 0 is hidden, 1 is typing with the soft keyboard, and 2 is the emoji grid with the keyboard
 * closed. showModel switches into a mode, and hideEmojiChooseView returns to 0. A keyboard height
 * provider feeds measured heights into extraContainer's size and into a stored value reused later.
 * Sending, emoji picks and panel visibility changes all go out through InputListener.
 */
package com.jalralio.feature.live.room.input.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import ui.click.DebouncedClickListener
import com.obrovan.core.common.utils.SoftKeyboardHeightProvider
import com.obrovan.core.uikit.emoji.view.UiKitEmojiHintView
import com.obrovan.core.uikit.emoji.view.UiKitEmojiView
import kotlin.math.abs
import app.live.binding.EmojiInputPanelBinding
import liveinput.InputTips
import app.liveroom.input.InputType
import app.liveroom.input.LiveInputLogs
import span.WordSpan
import storage.StorageManager
import strings.StringUtils
import text.isNullOrEmpty
import app.core2.ToastUtils.showToast
import app.util2.dpToPx

class LiveRoomInputEditView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  interface InputListener {
    fun onEmojiSelected(emoji: String?) {}
    fun onTextSend(content: String)
    fun onWindowVisibilityChanged(visible: Boolean) {}
    fun onEmojiViewVisibilityChanged(visible: Boolean, animated: Boolean, height: Int)
  }

  // 添加输入监听器
  private var inputListener: InputListener? = null

  /**
   * Returns this so setup calls can be chained.
   */
  fun setInputListener(listener: InputListener): LiveRoomInputEditView {
    this.inputListener = listener
    return this
  }

  /**
   * Set when the toggle button is pressed, so that the keyboard closing during a switch to emoji
   * mode does not also hide the panel. A later positive keyboard height or a hide clears it.
   */
  private var emojiClicked = false

  private var binding: EmojiInputPanelBinding? = null

  /**
   * Only a context that is itself an Activity counts here. A ContextWrapper around one gives null,
   * and that turns off hideSoftInput and the keyboard height provider.
   */
  val mActivity: Activity?
    get() = if (context is Activity) context as Activity else null

  var provider: SoftKeyboardHeightProvider? = null

  /**
   * A value of 0 or less turns off text truncation in the TextWatcher.
   */
  var mWordMaxCount = 0

  var mCurrModel: Int = 0

  private var inputMethodManager: InputMethodManager? = null

  private var emojiChooseView: UiKitEmojiView? = null

  private var keyboardHeight: Int = DEFAULT_KEYBOARD_HEIGHT

  companion object {
    private val TAG = LiveRoomInputEditView::class.java.simpleName

    /**
     * Computed once when the class loads. It is used when no keyboard height has been measured or
     * stored yet.
     */
    private val DEFAULT_KEYBOARD_HEIGHT: Int = dpToPx(280)

    fun getDefaultKeyboardHeight(): Int = DEFAULT_KEYBOARD_HEIGHT
  }

  init {
    binding = EmojiInputPanelBinding.inflate(LayoutInflater.from(context), this, true)
    inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    init()
  }

  fun init() {
    initListeners()
  }

  fun showModel(i: Int, content: String? = null): LiveRoomInputEditView {
    // The text is applied before the same-mode check, so passing content still replaces the field
    // even when the mode does not change.
    if (!content.isNullOrEmpty()) {
      binding?.emojiEditText?.setText(content)
    }

    if (mCurrModel == i) return this
    binding?.apply {
      when (i) {
        1 -> {
          val text = emojiEditText.text?.toString() ?: ""
          // Puts the cursor after any existing or just-set text.
          emojiEditText.setSelection(text.length)
          emojiEditText.isFocusable = true
          emojiEditText.isClickable = true
          emojiEditText.isFocusableInTouchMode = true
          emojiEditText.requestFocus()
          emojiEditText.requestFocusFromTouch()
          inputMethodManager?.showSoftInput(emojiEditText, 0)

          // 延迟后重新请求焦点
          emojiEditText.postDelayed({
            emojiEditText.requestFocus()
          }, 300)

          // 0 makes the height fall back to the stored keyboard height, so the grid matches the
          // last known keyboard before a new height is measured.
          setEmojiChooseViewHeight(0)
          // Here visibility is this panel's own. When the panel is opening from hidden, the grid
          // is kept GONE for 250 ms so it does not flash before the keyboard covers it.
          if (visibility != View.VISIBLE) {
            emojiChooseView?.visibility = View.GONE
            emojiChooseView?.postDelayed({
              emojiChooseView?.visibility = View.VISIBLE // 延迟显示
            }, 250)
          }

          extraContainer.visibility = View.VISIBLE
          // Animated is true in keyboard mode, while emoji mode below reports false. Both pass the
          // last known keyboard height.
          inputListener?.onEmojiViewVisibilityChanged(true, true, keyboardHeight)
        }

        2 -> {
          if (mActivity != null) {
            hideSoftInput()
          }
          // Clearing focus stops the focus listener from pulling the panel straight back into mode
          // 1.
          emojiEditText.clearFocus()
          extraContainer.visibility = View.VISIBLE
          inputListener?.onEmojiViewVisibilityChanged(true, false, keyboardHeight)
        }
      }
    }

    visibility = View.VISIBLE
    mCurrModel = i
    // Runs only when the mode actually changed, because the early return above skips it.
    updateEmojiButtonIcon(mCurrModel)
    return this
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops the keyboard height provider created in initListeners.
    provider?.release()
  }

  fun bindEmojiChooseView(showEmojiButton: Boolean): LiveRoomInputEditView {
    LiveInputLogs.logger.i(TAG, "bindingEmojiChooseView :: showEmojiButton = $showEmojiButton")
    binding?.apply {
      if (showEmojiButton) {
        // 添加表情按钮
        sendImage.visibility = View.VISIBLE
        createEmojiChooseView()
      } else {
        sendImage.visibility = View.GONE
        // Removing the grid and clearing the reference lets a later createEmojiChooseView build a
        // new one.
        extraContainer.removeAllViews()
        emojiChooseView = null
      }
    }

    return this
  }

  fun hideSoftInput() {
    mActivity?.let { activity ->
      try {
        val inputManager =
          activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView can return null before the window has a decor view. Exceptions are logged
        // and ignored.
        inputManager.hideSoftInputFromWindow(
          activity.window?.peekDecorView()?.windowToken, 0
        )
      } catch (e: Exception) {
        LiveInputLogs.logger.e(TAG, "e ${e.message}")
      }
    }
  }

  fun hideEmojiChooseView(): LiveRoomInputEditView {
    if (visibility == View.VISIBLE) {
      binding?.apply {
        hideSoftInput()
        extraContainer.visibility = View.GONE
      }
      // INVISIBLE keeps this view's layout space, unlike GONE.
      visibility = View.INVISIBLE

      inputListener?.onEmojiViewVisibilityChanged(
        false, false, keyboardHeight
      )
    }
    // The mode and the toggle flag are reset even when the panel was already hidden.
    mCurrModel = 0
    emojiClicked = false
    return this
  }

  /**
   * Returns the length cap plus the characters covered by each WordSpan, so span text does not use
   * up the allowance. For example, a cap of 20 with one span over 5 characters gives 25. A null
   * editable, or one with no spans, gives the cap alone.
   */
  fun countWordsWithSpans(editable: Editable?): Int {
    val wordSpans = editable?.getSpans(0, editable.length, WordSpan::class.java)
    if (editable != null && wordSpans != null && wordSpans.isNotEmpty()) {
      var totalWords = mWordMaxCount
      for (span in wordSpans) {
        val start = editable.getSpanStart(span)
        val end = editable.getSpanEnd(span)
        totalWords += end - start
      }
      return totalWords
    }
    return mWordMaxCount
  }

  private fun setEmojiChooseViewHeight(layoutKeyboardHeight: Int) {
    // A non-positive height falls back to the stored "key_board_height", then to the 280dp
    // default.
    val kh = if (layoutKeyboardHeight <= 0) StorageManager.getPrimaryStore().getInt(
      "key_board_height", DEFAULT_KEYBOARD_HEIGHT
    ) else layoutKeyboardHeight

    LiveInputLogs.logger.i(
      TAG, "setEmojiChooseViewHeight :: keyboardDefaultHeight = " +
              "$DEFAULT_KEYBOARD_HEIGHT, keyboardHeight = $kh"
    )

    binding?.extraContainer?.apply {
      val params = layoutParams ?: throw NullPointerException(
        "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
      )
      // The container is 6dp shorter than the keyboard. For example, 840px at density 3 gives 840
      // - 18 = 822.
      val finalHeight = kh - dpToPx(6)
      LiveInputLogs.logger.i(TAG, "setEmojiChooseViewHeight :: kh = $finalHeight")
      if (params.height != finalHeight) {
        params.height = finalHeight
      }
      // Assigning layoutParams again requests a new layout, so the changed height takes effect.
      layoutParams = params
    }
  }

  fun release() {
    binding?.emojiHintView?.apply {
      suppress()
      setListener(null)
    }
  }

  fun sendText() {
    binding?.let {
      val editText = it.emojiEditText ?: return@let
      // Whitespace-only input trims to empty and shows the empty-text toast instead of sending.
      val text = editText.text?.toString()?.let { content -> StringUtils.trim(content).toString() }.orEmpty()
      if (text.isNullOrEmpty()) {
        showToast(InputTips.EMPTY_TEXT)
      } else {
        inputListener?.onTextSend(text)
        // The field is cleared only after a successful hand-off to the listener.
        editText.text?.clear()
      }
    }
  }

  fun initListeners() {
    mActivity?.let { activity ->
      provider = SoftKeyboardHeightProvider(activity).apply {
        show()
        setHeightListener(object : SoftKeyboardHeightProvider.HeightListener {
          override fun onKeyboardHeightChanged(height: Int) {
            LiveInputLogs.logger.i(TAG, "initListener -> KeyboardListener :: onHeightChanged :: height = $height")
            // abs turns a negative height report into a positive one.
            val kh = abs(height)
            // A positive height means the keyboard is showing. It is stored for later fallbacks
            // and used to resize the grid. A height of 0 means it closed, which hides the panel
            // unless the toggle button caused it.
            if (kh > 0) {
              keyboardHeight = kh
              emojiClicked = false
              StorageManager.getPrimaryStore().putInt("key_board_height", kh)
              setEmojiChooseViewHeight(kh)
              inputListener?.onEmojiViewVisibilityChanged(
                true, true, kh
              )
            } else if (!emojiClicked) {
              hideEmojiChooseView()
            }
          }
        })
      }
    }

    binding?.let {
      it.emojiHintView.apply {
        setUpWithEditText(it.emojiEditText)
        setListener(object : UiKitEmojiView.EmojiSelectListener {
          override fun onEmojiSelected(symbol: String?) {
            if (symbol.isNullOrEmpty()) {
              showToast(InputTips.EMPTY_EMOJI)
            } else {
              // A pick from the hint view clears the typed text before reporting the emoji. The
              // grid's listener below does not clear it.
              it.emojiEditText.text?.clear()
              inputListener?.onEmojiSelected(symbol)
            }
          }
        })
        setWindowVisibilityListener(object : UiKitEmojiHintView.VisibilityListener {
          override fun onVisibilityChanged(visible: Boolean) {
            inputListener?.onWindowVisibilityChanged(visible)
          }
        })
      }
      it.emojiEditText.addTextChangedListener(object : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
          val str = s?.toString() ?: ""
          val maxCount = countWordsWithSpans(s)
          LiveInputLogs.logger.d(TAG, "afterTextChanged :: maxCount = $maxCount, editContent = ${str.length}")
          // setText runs this watcher again. The cut text keeps the WordSpans it still covers, so
          // the second pass measures against the raised cap.
          if (mWordMaxCount > 0 && str.length > maxCount) {
            // s is non-null here, because a null s gives a length of 0, which cannot exceed a
            // positive cap. Cutting at maxCount keeps the first maxCount characters.
            val content = s!!.subSequence(0, maxCount)
            it.emojiEditText.setText(content)
            it.emojiEditText.setSelection(it.emojiEditText.text?.length ?: 0)
          }
        }
      })

      it.emojiEditText.setOnFocusChangeListener { view, hasFocus ->
        LiveInputLogs.logger.i(TAG, "initListener -> OnFocusChangeListener :: onFocusChange :: hasFocus = $hasFocus, mCurrModel = $mCurrModel")
        // Any focus gain switches to keyboard mode. showModel returns early if the mode is already
        // 1.
        if (hasFocus) {
          showModel(1)
        }
      }
      // 点击输入区域，不做任何处理，阻止事件传递
      it.rootLayout.setOnClickListener { }
      // The toggle button is sendImage, while the send action is wired to deleteButton.
      it.sendImage.setOnClickListener(::onEmojiButtonClick)
      it.deleteButton.setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
          sendText()
        }
      })
      it.emojiEditText.setOnEditorActionListener(::onEditorAction)
    }

  }

  private fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Only the IME send action is consumed. Other actions return false, so default handling
    // continues.
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      sendText()
      return true
    }
    return false
  }

  private fun onEmojiButtonClick(v: View) {
    emojiClicked = true
    // Mode 1 toggles to 2, and both 0 and 2 go to 1.
    val i = if (mCurrModel == 1) 2 else 1
    showModel(i)
  }

  fun updateEmojiButtonIcon(currModel: Int) {
    binding?.sendImage?.let {
      // In keyboard mode the button shows the emoji icon, and in emoji mode the keyboard icon.
      // Mode 0 leaves the icon as it is.
      when (currModel) {
        1 -> {
          it.setImageResource(InputType.ICON_EMOJI);
        }
        2 -> {
          it.setImageResource(InputType.ICON_KEYBOARD)
        }
      }
    }
  }

  fun createEmojiChooseView() {
    // Repeat calls keep the existing grid, so it is added to extraContainer only once.
    if (emojiChooseView != null) return
    binding?.let {
      emojiChooseView = UiKitEmojiView(context, false).apply {
        setSceneType(UiKitEmojiView.EmojiSceneType.SMALL_TEAM)
        hideEmojiControls()
      }
      it.extraContainer.addView(emojiChooseView)
      emojiChooseView?.setUpWithEditText(it.emojiEditText)
      emojiChooseView?.setListener(object : UiKitEmojiView.EmojiSelectListener {
        override fun onEmojiSelected(symbol: String?) {
          if (symbol.isNullOrEmpty()) {
            showToast(InputTips.EMPTY_EMOJI)
          } else {
            inputListener?.onEmojiSelected(symbol)
          }
        }
      })
    }
  }
}

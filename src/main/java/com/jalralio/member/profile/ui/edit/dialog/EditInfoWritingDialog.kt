/*
 * Shows a bottom-anchored, full-screen, non-cancelable dialog for entering one text value
 * described by a WritingState, which supplies the title, subtitle, hint, initial text, limits and
 * a confirm callback. onCreate inflates the binding, styles the window, fills the views and then
 * wires the listeners. The two text watchers call back into the dialog's maxLines, maxLength and
 * updateOkButton, so the counter, line cap and button state follow the text. On confirm the text
 * goes to onConfirm, and if more than one entry remains in editInfoList, the first is removed and
 * the rest is reopened through MemberEditManager. While the dialog is open, keyboard heights above
 * zero are saved to the primary store.
 */
package com.jalralio.member.profile.ui.edit.dialog

import writing.WritingState
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.member.edit.MemberEditManager
import app.ui.binding.EditFormBinding
import app.util2.dpToPx
import memberprofile.StringRes
import memberprofile.StyleRes
import memberprofile.logger
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.obrovan.core.common.utils.SoftKeyboardHeightProvider
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.jalralio.member.profile.ui.edit.bean.EditType
import storage.StorageManager
import text.isNullOrEmpty
import textutil.LineLimitInputFilter
import kotlin.math.abs

internal class EditInfoWritingDialog(private val context: Context, private val writingState: WritingState) :
    UiKitBaseDialog(context) {

    private val TAG = EditInfoWritingDialog::class.java.simpleName
    /**
     * Created only when the context is an Activity, and released in dismiss.
     */
    private var keyboardHeightProvider: SoftKeyboardHeightProvider? = null

    private val binding: EditFormBinding by lazy {
        EditFormBinding.inflate(layoutInflater)
    }

    private val largePadding = dpToPx(50)

    private val smallPadding = dpToPx(20)

    /**
     * Set in onCreate and stays null if the service cast fails, in which case hideKeyboard does
     * nothing.
     */
    private var inputMethodManager: InputMethodManager? = null

    private val defaultMaxLines = 15

    private val defaultMaxLength = 500

    /**
     * Zero or negative values in the state fall back to the default, so maxLines 0 gives 15 and 3
     * gives 3; maxLength works the same way with 500.
     */
    private val maxLines: Int
        get() = when {
            writingState.maxLines > 0 -> writingState.maxLines
            else -> defaultMaxLines
        }

    private val maxLength: Int
        get() = when {
            writingState.maxLength > 0 -> writingState.maxLength
            else -> defaultMaxLength
        }

    private fun initView() {
        binding.tvFirstText.text = writingState.title ?: ""
        binding.tvTitleText.text = writingState.subtitle ?: ""

        if (!isNullOrEmpty(writingState.buttonText)) {
            binding.btnAction.text = writingState.buttonText
        }

        if (!text.isNullOrEmpty(writingState.inputText)) {
            binding.editText.setText(writingState.inputText)
        }
        if (!isNullOrEmpty(writingState.inputHint)) {
            binding.editText.hint = writingState.inputHint
        }

        // Puts the cursor after any preset text, so "abc" places it at index 3.
        binding.editText.requestFocus()
        binding.editText.setSelection(binding.editText?.text?.toString()?.length ?: 0)

        val filterLines = LineLimitInputFilter(binding.editText, maxLines)
        val filterLength = InputFilter.LengthFilter(maxLength)
        // Assigning the array replaces any filters already on the field, so only the line and
        // length limits apply.
        binding.editText.filters = arrayOf(
            filterLines,
            filterLength
        )

        // The counter shows the current length over the cap, such as 0/500, and
        // LengthCounterWatcher updates it on each edit.
        binding.tvSubtitleText.text = "0/${maxLength}"
        binding.tvSecondText.text =
            I18nResources.getFormattedString(context, StringRes.maxLengthHint, maxLength)
    }

    private fun bindListeners() {
        binding.root.setOnClickListener {
            hideKeyboard()
        }

        binding.ivIcon.setOnClickListener {
            dismiss()
        }

        // Empty input shows a tip and leaves the dialog open. Otherwise the callback runs first,
        // then the list is advanced and the dialog is dismissed.
        binding.btnAction.setSafeClickListener {
            val inputContent = binding.editText.text?.toString()
            if (isNullOrEmpty(inputContent)) {
                ToastUtils.showToastText(I18nResources.getString(context, StringRes.emptyInputTip))
                return@setSafeClickListener
            }

            writingState.onConfirm?.invoke(inputContent!!)

            // With two or more entries, the head is removed and the rest opens in a new dialog, so
            // a list of 3 becomes 2. With zero or one entry a tip is shown instead.
            if (writingState.editInfoList?.isNotEmpty() == true && writingState.editInfoList.size != 1) {
                writingState.editInfoList.removeAt(0);
                MemberEditManager.showEditInfoDialog(context, writingState.editInfoList)
            } else {
                ToastUtils.showToastText(I18nResources.getString(context, StringRes.cannotDeleteLastTip));
            }

            dismiss()
        }

        binding.editText.addTextChangedListener(LengthCounterWatcher(binding, this))
        binding.editText.addTextChangedListener(LineLimitWatcher(binding, this))

        // The provider is built from an Activity, so with any other context no keyboard height is
        // recorded.
        if (context is Activity) {
            keyboardHeightProvider = SoftKeyboardHeightProvider(context).apply {
                show()

                setHeightListener(object : SoftKeyboardHeightProvider.HeightListener {

                    override fun onKeyboardHeightChanged(height: Int) {
                        logger.info(
                            TAG, "initListener :::: onHeightChanged :: height = $height"
                        )
                        // abs turns a negative reported height into a positive one, and a height
                        // of zero is not stored.
                        val keyboardHeight = abs(height)
                        if (keyboardHeight > 0) {
                            StorageManager.getPrimaryStore().apply {
                                putInt("key_board_height", keyboardHeight)
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Trims overflow after each change and then refreshes the button, which keeps the button state
     * in step with every edit.
     */
    class LineLimitWatcher(
        private val editBinding: EditFormBinding,
        private val dialog: EditInfoWritingDialog
    ) :
        TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            if (editBinding.editText.lineCount > dialog.maxLines) {
                val lineStart = editBinding.editText.layout.getLineStart(dialog.maxLines)
                val lineEnd = editBinding.editText.layout.getLineEnd(dialog.maxLines)
                editable?.delete(lineStart, lineEnd)
            }
            dialog.updateOkButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    class LengthCounterWatcher(
        private val editBinding: EditFormBinding,
        private val dialog: EditInfoWritingDialog
    ) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Uses the length after the change, so 12 characters with a cap of 500 shows 12/500.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            editBinding.tvSubtitleText.text = "${s?.length ?: 0}/${dialog.maxLength}"
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Empty or null text dims the button to 60% opacity and disables it, and any text restores
     * both.
     */
    private fun updateOkButton() {
        binding.btnAction.apply {
            val isEmpty = isNullOrEmpty(binding.editText.text?.toString())
            alpha = if (isEmpty) 0.6f else 1f
            isEnabled = !isEmpty
        }
    }

    private fun setDialogStyle() {
        logger.info(
            TAG,
            "setDialogStyle ::"
        )
        // If the dialog has no window yet, styling is skipped.
        val window = window ?: return
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(StyleRes.dialogAnimation)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    /**
     * Hides the keyboard after the base dismiss and releases the height provider so it stops
     * reporting.
     */
    override fun dismiss() {
        super.dismiss()
        hideKeyboard()
        keyboardHeightProvider?.release()
    }

    /**
     * Intro edits get a fixed screen name, and every other type uses the base name.
     */
    override fun getScreenName(): String {
        return when (writingState.type) {
            EditType.Intro -> "完善BIO"
            else -> super.getScreenName()
        }
    }

    // 手动隐藏键盘
    private fun hideKeyboard() {
        // Exceptions from hiding are printed and swallowed, so dismiss and root clicks are not
        // interrupted by them.
        try {
            if (inputMethodManager != null) {
                inputMethodManager?.hideSoftInputFromWindow(
                    window?.peekDecorView()?.windowToken,
                    0
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters. The content view is set before the window is styled and the views are
     * filled. Listeners are bound after initView, so the preset text does not pass through the
     * watchers. updateOkButton then sets the first button state, because no watcher ran for that
     * text.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        setDialogStyle()
        setCancelable(false)
        initView()
        bindListeners()
        updateOkButton()
    }

    override fun show() {
        super.show()
        logger.info(TAG, "show ::")
    }
}

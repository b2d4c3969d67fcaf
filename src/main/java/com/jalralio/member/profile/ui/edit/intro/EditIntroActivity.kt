/*
 * Edits a member's self-introduction in a text box, prefilled from the "content" intent extra, and
 * saves it through MemberEditViewModel under the "intro" key. Input is capped at 500 characters
 * and 15 lines, and a counter shows the current length against the limit. The back button and the
 * title-bar back icon both go through confirmExit, which closes at once only when the text still
 * equals the extra. The string processor registered in onCreate is removed again in onDestroy.
 */
package com.jalralio.member.profile.ui.edit.intro

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.member.profile.ui.MemberCommonDialog
import com.jalralio.member.profile.ui.edit.BaseMemberEditActivity
import app.ui.binding.StateEditBinding
import app.i18n.I18nResources
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.R
import app.statusbar.applyWindowStyle
import textutil.LineLimitInputFilter
import app.member.edit.MemberEditViewModel

class EditIntroActivity : BaseMemberEditActivity(), AlsScreen {

    private val viewModel: MemberEditViewModel by viewModel()
    /**
     * Nullable, and set inside the setContentView call so that the root view and child views are
     * in place before any listener is attached.
     */
    private var binding: StateEditBinding? = null
    private val maxLength = 500
    private val maxLines = 15

    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        setContentView(StateEditBinding.inflate(LayoutInflater.from(this)).also { binding = it }.root)
        binding?.root?.let { initWindowTheme(it) }
        binding?.titleBar?.leftImg?.setOnClickListener { confirmExit() }
        binding?.titleBar?.setMiddleTitle(I18nResources.getString(this, R.string.member_edit_intro_title))
        binding?.valueText?.setOnClickListener {
            // The activity closes only from the update callback, so it stays open until the view
            // model reports back.
            viewModel.updateInfo("intro", "${binding?.editText?.text}") { finish() }
        }
        binding?.editText?.requestFocus()
        // Assigning the array replaces any filters already on the field, so both limits must be
        // listed here. The line filter comes first, then the 500-character cap.
        binding?.editText?.filters = arrayOf(
            LineLimitInputFilter(binding?.editText, maxLines),
            InputFilter.LengthFilter(maxLength)
        )
        binding?.labelText?.text = "0/$maxLength"
        binding?.actionText?.text =
            I18nResources.getFormattedString(this, R.string.member_edit_intro_length_tip, maxLength)
        binding?.apply {
            // Keeps labelText in step with every edit, including the programmatic setText below.
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0 // 计算输入的字数
                    labelText.text = "$length/$maxLength"
                }

                override fun afterTextChanged(editable: Editable?) {

                }
            })
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Removes the first line beyond the allowed line count
                override fun afterTextChanged(editable: Editable?) {
                    if (editText.lineCount > maxLines) {
                        val lineOffset = editText.layout.getLineStart(maxLines)
                        val lineOffsetEnd = editText.layout.getLineEnd(maxLines)
                        editable?.delete(lineOffset, lineOffsetEnd)
                    }
                }
            })
        }
        // This runs after both watchers are attached, so the counter shows the prefilled length,
        // for example "120/500".
        binding?.editText?.setText(intent?.getStringExtra("content") ?: "")
        binding?.editText?.setSelection(binding?.editText?.text?.length ?: 0)
    }

    private fun confirmExit() {
        // A missing extra counts as empty, so an untouched empty field closes without the dialog.
        if ((intent?.getStringExtra("content") ?: "") == "${binding?.editText?.text}") {
            finish()
        } else {
            MemberCommonDialog(
                this,
                I18nResources.getString(this, R.string.member_edit_exit_confirm),
                { viewModel.updateInfo("intro", "${binding?.editText?.text}") { finish() } }, { finish() }
            ).show()
        }
    }

    override fun onBackPressed() {
        confirmExit()
    }

    override val screenName: String get() {
        return  "编辑自我介绍"
    }

    override fun onDestroy() {
        // Undoes the registration made at the start of onCreate.
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }
}

/*
 * Lets the user edit a nickname passed in the "nickname" intent extra and returns the new value as
 * a result under the same key. Input is capped at 30 characters with newlines blocked, and a text
 * watcher keeps the counter, the save button and the clear icon in step with the length. Saving
 * checks that the trimmed text is not empty, calls viewModel.updateInfo, then finishes with
 * RESULT_OK. Both back paths go through confirmExit, which asks before throwing away a changed,
 * non-empty nickname.
 */
package com.jalralio.member.profile.ui.edit.nickname

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.member.profile.ui.MemberCommonDialog
import com.jalralio.member.profile.ui.edit.BaseMemberEditActivity
import app.ui.binding.ExtendedTitleEditBinding
import textutil.DisabledCharInputFilter
import org.koin.androidx.viewmodel.ext.android.viewModel
import res.StringRes
import app.statusbar.applyWindowStyle
import text.TextUtil
import app.core2.setSafeClickListener
import app.core2.ToastUtils.showToastText
import app.member.edit.MemberEditViewModel

class EditNicknameActivity : BaseMemberEditActivity(), AlsScreen {
    private var binding: ExtendedTitleEditBinding? = null
    override val screenName: String get() {
        return "编辑昵称"
    }

    private val viewModel: MemberEditViewModel by viewModel()
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so string replacement is in place when views load; onDestroy
        // removes this context again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        setContentView(ExtendedTitleEditBinding.inflate(LayoutInflater.from(this)).also { binding = it }.root)
        binding?.root?.let { initWindowTheme(it) }
        setupViews()
    }

    private fun setupViews() {
        binding?.titleBar?.leftImg?.setOnClickListener {
            confirmExit()
        }
        binding?.titleBar?.setMiddleTitle(getString(StringRes.edit_nickname_title))
        // These filters keep the text within 30 characters, the limit the counter shows.
        binding?.etInput?.filters =
            arrayOf(DisabledCharInputFilter('\n'), InputFilter.LengthFilter(30))
        binding?.counterText?.text = "0/30"
        binding?.etInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, "abc" shows "3/30", enables the button and shows the clear icon;
                // empty text shows "0/30", disables it and hides the icon while keeping its layout
                // space.
                val length = s?.length ?: 0
                binding?.let {
                    it.counterText.text = length.toString() + "/30"
                    it.btnNext.isEnabled = length > 0
                    it.clearIcon.visibility = if (length > 0) View.VISIBLE else View.INVISIBLE
                    it.btnNext.isEnabled = length > 0
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding?.btnNext?.setSafeClickListener {
            if (isNicknameValid()) {
                viewModel.updateInfo(
                    "nickname",
                    binding?.etInput?.text.toString()
                )
                // The result is set straight after updateInfo is called, without a completion
                // callback, unlike the dialog path.
                setResult(RESULT_OK, Intent().putExtra("nickname", binding?.etInput?.text.toString()))
                finish()
            }
        }
        binding?.clearIcon?.setOnClickListener {
            binding?.etInput?.setText("")
        }
        // Setting the text fires the watcher, so the counter and icon match the incoming nickname.
        binding?.etInput?.setText(intent.getStringExtra("nickname") ?: "")
        binding?.let {
            it.btnNext.isEnabled = it.etInput.text?.length ?: 0 > 0
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.etInput?.requestFocusFromTouch()
    }

    /**
     * 对编辑昵称界面点击退出操作进行二次确认
     */
    private fun confirmExit() {
        // Closes with no dialog when the text is empty or equals the incoming extra. If the extra
        // is missing, only empty text skips the dialog.
        if (intent.getStringExtra("nickname") == binding?.etInput?.text?.toString() || binding?.etInput?.text?.isEmpty() == true) {
            finish()
        } else {
            MemberCommonDialog(this,
                getString(StringRes.edit_nickname_exit_confirm),
                {
                    // A whitespace-only nickname fails here with a toast and the screen stays
                    // open. Valid input sets the result and finishes only in the updateInfo
                    // callback.
                    if (isNicknameValid()) {
                        viewModel.updateInfo(
                            "nickname",
                            binding?.etInput?.text.toString()
                        ) { setResult(RESULT_OK, Intent().putExtra("nickname", binding?.etInput?.text.toString())); finish() }
                    }
                },
                { finish() }).show()
        }
    }

    /**
     * 校验昵称
     */
    private fun isNicknameValid(): Boolean {
        // Trimming makes whitespace-only input count as empty, but callers still send the
        // untrimmed text.
        val nickname = binding?.etInput?.text?.trim()?.toString()
        if (TextUtil.isEmpty(nickname)) {
            showToastText(resources.getString(StringRes.nickname_empty_tip))
            return false
        }
        return true
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    companion object {
        val TAG = EditNicknameActivity::class.java.simpleName
    }
}

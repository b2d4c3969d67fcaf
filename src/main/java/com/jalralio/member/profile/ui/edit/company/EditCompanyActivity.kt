/*
 * Edits one text value whose title, tips, hint, key and starting content all arrive as intent
 * extras, then saves it through MemberEditViewModel.updateInfo under that key and closes once the
 * save callback runs. onCreate inflates the binding before initViews wires the listeners and seeds
 * the field, so the text watcher updates the counter and clear icon for the initial content too.
 * Back press and the title bar's left image both go through showExitConfirm. It closes at once
 * when the text equals the original content and otherwise offers to save or discard. Both save
 * paths run validateInput first.
 */
package com.jalralio.member.profile.ui.edit.company

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import res.StringRes
import app.member.edit.MemberEditViewModel
import app.statusbar.applyWindowStyle
import app.ui.binding.ExtendedTitleEditBinding
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.member.profile.ui.MemberCommonDialog
import com.jalralio.member.profile.ui.edit.BaseMemberEditActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import textutil.DisabledCharInputFilter
import textutil.NicknameValidator

class EditCompanyActivity : BaseMemberEditActivity() , AlsScreen{
    private var binding : ExtendedTitleEditBinding?=null
    private val viewModel : MemberEditViewModel by viewModel()

    private fun initViews() {
        binding?.etInput?.setHint(intent.getStringExtra(EXTRA_HINT) ?: "")
        binding?.hintText?.text = intent.getStringExtra(EXTRA_TIPS) ?: ""

        binding?.titleBar?.leftImg?.setOnClickListener {
            showExitConfirm()

            SensorsDataAutoTrackHelper.trackViewOnClick(it);
        }

        binding?.titleBar?.setMiddleTitle(intent.getStringExtra(EXTRA_TITLE) ?: "")
        // Newlines are blocked and input is capped at 60 characters; the "/60" counter texts below
        // must change with this limit.
        binding?.etInput?.filters = arrayOf(
            DisabledCharInputFilter('\n'),
            InputFilter.LengthFilter(60)
        )
        binding?.counterText?.text = "0/60"
        binding?.apply {
            etInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    val length = p0?.length ?: 0
                    counterText.text = "${length}/60"
                    clearIcon.visibility = if (length > 0) View.VISIBLE else View.GONE
                    // The hint is cleared while there is text and restored from EXTRA_HINT once
                    // the field is emptied.
                    binding?.etInput?.hint = if (length > 0) {
                        ""
                    } else {
                        intent.getStringExtra(EXTRA_HINT) ?: ""
                    }
                }
            })

            // Saving runs only after validation passes, and finish is called inside the updateInfo
            // callback, so the screen stays open until the view model invokes it.
            btnNext.setSafeClickListener {
                 if (validateInput()) {
                    viewModel.updateInfo(
                        intent.getStringExtra(EXTRA_KEY) ?: "",
                        etInput.text.toString()
                    ) {
                        finish()
                    }
                }
            }

            clearIcon.setOnClickListener {
                etInput.setText("")

                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        }
        // Seeding comes last so the watcher attached above fires for the initial content.
        binding?.etInput?.setText(intent.getStringExtra(EXTRA_CONTENT) ?: "")
    }

    fun showExitConfirm() {
        // With no content extra, the null never equals the field's text, so the dialog appears
        // even for an untouched field.
        if (intent.getStringExtra(EXTRA_CONTENT) == binding?.etInput?.text?.toString()) {
            finish()
        } else {
            val string = I18nResources.getString(this, StringRes.save_changes_prompt)
            MemberCommonDialog(
                this,
                string,
                {
                     // The save action uses the same validation and key as the next button; if
                     // validation fails, a toast shows and the screen stays open.
                     if (validateInput()) {
                        viewModel.updateInfo(
                            intent.getStringExtra(EXTRA_KEY) ?: "",
                            binding?.etInput?.text.toString()
                        ) {
                            finish()
                        }
                    }
                },
                {
                    // The discard action closes without saving.
                    finish()
                },
            ).show()
        }
    }

    override val screenName: String get() {
        // The analytics screen name comes from the caller's EXTRA_CONTENT_DES, or "" when it is
        // absent.
        return intent?.getStringExtra(EXTRA_CONTENT_DES) ?: ""
    }

    /**
     * Back presses route through the same confirmation as the title bar instead of closing
     * directly.
     */
    override fun onBackPressed() {
        showExitConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, and onDestroy removes this context again.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        applyWindowStyle()
        binding = ExtendedTitleEditBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
        binding?.root?.let { initWindowTheme(it) }
        initViews()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, not only on first launch.
        binding?.etInput?.apply {
            requestFocusFromTouch()
        }
    }

    fun validateInput(): Boolean {
        val content = binding?.etInput?.text?.toString() ?: ""
        // On rejection a localized toast shows and false is returned, which blocks both save
        // paths.
        if (!NicknameValidator.isValidNickname(content)) {
            val string = I18nResources.getStringResource(getResources(),StringRes.input_invalid_tip)
            ToastUtils.showToastText(string)
            return false
        }
        return true
    }

    companion object {
        val TAG: String = EditCompanyActivity::class.java.getSimpleName()
        /**
         * Callers put these keys on the launching intent. Only EXTRA_CONTENT also decides whether
         * leaving asks for confirmation.
         */
        const val EXTRA_TITLE: String = "title"
        const val EXTRA_TIPS: String = "tips"
        const val EXTRA_HINT: String = "hint"
        const val EXTRA_KEY: String = "key"
        const val EXTRA_CONTENT: String = "content"
        const val EXTRA_CONTENT_DES: String = "content_des"
    }
}

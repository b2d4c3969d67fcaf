/*
 * Nickname entry page. Input is capped at MAX_LENGTH characters with newlines blocked, and a
 * NicknameTextWatcher updates the counter, the clear icon and the next button while typing.
 * Pressing next checks the trimmed text with NicknameValidator. If it passes, the text is saved as
 * nickName and the page advances; otherwise an error toast is shown. The binding is created in
 * onCreateView and wired in onViewCreated, so that order is required.
 */
package com.jalralio.feature.register.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import res.R
import com.obrovan.base.analysis.event.AlsScreen
import textutil.DisabledCharInputFilter as ExcludeCharFilter
import textutil.NicknameValidator
import feature.viewbinding.RegisterFormBinding

class InputNicknameFragment : BaseInfoFragment(), AlsScreen {

    companion object {
        /**
         * Shared by the length filter and both counter labels.
         */
        private const val MAX_LENGTH = 30
        private val TAG = InputNicknameFragment::class.java.simpleName
    }

    private var mBinding: RegisterFormBinding? = null

    private fun checkInputValid(): Boolean {
        // A null binding or null text yields an empty string, which then goes through the
        // validator like any other input.
        val text = mBinding?.etInput?.text?.trim()?.toString() ?: ""
        // The lambda shows the error toast when the validator calls it, and the Boolean result
        // decides whether next proceeds.
        return NicknameValidator.isValidNickname(
            text
        ) {
            ToastUtils.showToastText(I18nResources.getStringResource(resources, R.string.register_input_nickname_error_msg))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        mBinding?.run {
            etInput.addTextChangedListener(NicknameTextWatcher(this))
            btnNext.setSafeClickListener {
                if (checkInputValid()) {
                    // The saved value is the same trimmed text that was validated.
                    var value = mBinding?.etInput?.text?.trim()?.toString()
                    nickName = value
                    startNextPage()
                }
            }
            iconImage.setOnClickListener {
                // Clearing also fires NicknameTextWatcher with length 0, which hides this icon and
                // disables next.
                etInput.setText("")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setMaxInputSize() {
        mBinding?.apply {
            // Assigning the array replaces any filters set earlier; together these block newline
            // input and cap the text at MAX_LENGTH.
            etInput.filters =
                arrayOf(
                    ExcludeCharFilter('\n'),
                    InputFilter.LengthFilter(MAX_LENGTH)
                )
            // The counter starts at 0/30, and secondText shows the cap as 30/30.
            thirdText.text = "0/$MAX_LENGTH"
            secondText.text = "$MAX_LENGTH/$MAX_LENGTH"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setMaxInputSize()
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = RegisterFormBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onResume() {
        super.onResume()
        // Focuses the field on every resume so the user can type right away.
        mBinding?.etInput?.requestFocusFromTouch()
    }

    override val screenName: String get() = "填写昵称页"
}

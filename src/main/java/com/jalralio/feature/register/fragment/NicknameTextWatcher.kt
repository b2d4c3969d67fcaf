/*
 * Keeps the nickname form in step with its text. On each change it writes the length as count/30
 * into the counter, enables next only for non-empty text, and shows the clear icon only when
 * something is typed. The length is untrimmed, so spaces alone still enable next.
 */
package com.jalralio.feature.register.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import feature.viewbinding.RegisterFormBinding

class NicknameTextWatcher(private val mBinding: RegisterFormBinding) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val inputCount: Int =charSequence?.length ?: 0
        mBinding.run {
            thirdText.text = "$inputCount/30"
            btnNext.isEnabled = inputCount>0
            iconImage.visibility = if (inputCount <= 0) View.GONE else View.VISIBLE
        }
    }

    override fun afterTextChanged(editable: Editable?) {

    }
}

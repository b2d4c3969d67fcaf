/*
 * Collects a four-entry verification code through one text field: each non-empty input is moved
 * into a list and the field is cleared, and backspace pops the last entry. After every change, the
 * four slots of the inflated binding are redrawn, and the callback is told whether four entries
 * are present, along with their concatenation.
 */
package com.jalralio.feature.login.base.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.bindings.input.InputFieldBinding

class VerifyCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: InputFieldBinding =
        InputFieldBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds at most four entries; each is whatever text the field held at once, so pasted text
     * becomes one entry.
     */
    private val digits = ArrayList<String>()
    var onInputVerifyCode: ((isInputFull: Boolean, captchaCode: String) -> Unit)? = null

    private val emptyColor = Color.parseColor("#1A000000")
    private val filledColor = Color.parseColor("#1A000000")

    val captchaCode: String
        get() = buildString { digits.forEach { append(it) } }

    init {
        bindListeners()
    }

    private fun bindListeners() {
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) return
                // Clearing the field fires afterTextChanged again with empty text, which the empty
                // check above ends early.
                binding.etCode.setText("")
                if (digits.size >= 4) return
                digits.add(s.toString())
                renderDigits()
            }
        })

        binding.etCode.setOnKeyListener { view, keyCode, event ->
            handleBackspace(view, keyCode, event)
        }
    }

    fun handleBackspace(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Consumes only a delete key-down that removes an entry; otherwise returns false so the
        // field handles the key itself.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && digits.isNotEmpty()) {
            digits.removeLast()
            renderDigits()
            return true
        }
        return false
    }

    fun setDigitAt(index: Int, value: String) {
        when (index) {
            0 -> {
                binding.label.setText(value)
            }

            1 -> {
                binding.helper.setText(value)
            }

            2 -> {
                binding.error.setText(value)
            }

            3 -> {
                binding.counter.setText(value)
            }
        }
    }

    fun renderDigits() {
        // Example: entries 1, 2, 3 fill slots 0 to 2, slot 3 gets empty text, and the callback
        // gets false and 123.
        for (index in 0 until 4) {
            setDigitAt(
                index,
                if (index in digits.indices) digits[index] else ""
            )
        }
        notifyInputChanged()
    }

    fun notifyInputChanged() {
        onInputVerifyCode?.invoke(digits.size >= 4, captchaCode)
    }
}

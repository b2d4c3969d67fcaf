package com.jalralio.feature.login.base.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ui.bindings.input.InputFormBinding

/**
 * Collects a four-entry verification code through one text field: typed text is moved into a list
 * and the field is cleared, and backspace removes the last entry. Each change redraws four text
 * slots, along with the background color of a paired view per slot. It then reports whether four
 * entries are present, along with their concatenation.
 */
class VerifyCodeViewA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: InputFormBinding =
        InputFormBinding.inflate(LayoutInflater.from(context), this)
    private val digits = ArrayList<String>()
    var onInputVerifyCode: ((isInputFull: Boolean, captchaCode: String) -> Unit)? = null

    private val emptyColor = Color.parseColor("#1A000000")
    private val filledColor = Color.parseColor("#1A000000")

    val captchaCode: String
        get() = buildString { digits.forEach { append(it) } }

    init {
        // Paints all four paired views with the empty color before any input, since setDigitAt
        // runs only after the first change.
        binding.divider.setBackgroundColor(emptyColor)
        binding.underline.setBackgroundColor(emptyColor)
        binding.border.setBackgroundColor(emptyColor)
        binding.overlay.setBackgroundColor(emptyColor)
        bindListeners()
    }

    private fun bindListeners() {
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) return
                binding.etCode.setText("")
                // The field is cleared before this check, so a fifth input is dropped without a
                // trace.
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
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && digits.isNotEmpty()) {
            // After the last entry is removed, renderDigits resets that slot's text to empty and
            // its paired view to emptyColor.
            digits.removeLast()
            renderDigits()
            return true
        }
        return false
    }

    private fun setDigitAt(index: Int, value: String) {
        // Unused slots arrive here as empty strings from renderDigits, so they take emptyColor.
        val isEmpty = TextUtils.isEmpty(value)
        val color = if (isEmpty) {
            emptyColor
        } else {
            filledColor
        }
        // An index outside 0 to 3 matches no branch and changes nothing.
        when (index) {
            0 -> {
                binding.labelTop.setText(value)
                binding.divider.setBackgroundColor(color)
            }

            1 -> {
                binding.helper.setText(value)
                binding.underline.setBackgroundColor(color)
            }

            2 -> {
                binding.error.setText(value)
                binding.border.setBackgroundColor(color)
            }

            3 -> {
                binding.counter.setText(value)
                binding.overlay.setBackgroundColor(color)
            }
        }
    }

    private fun renderDigits() {
        for (index in 0 until 4) {
            setDigitAt(
                index,
                if (index in digits.indices) digits[index] else ""
            )
        }
        notifyInputChanged()
    }

    private fun notifyInputChanged() {
        // Full means four entries; for example, entries 4, 0, 1, 9 give true and 4019, and any
        // fewer give false with the shorter string.
        onInputVerifyCode?.invoke(digits.size >= 4, captchaCode)
    }
}

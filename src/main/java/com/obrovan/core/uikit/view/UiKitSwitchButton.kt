package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * An on/off switch. The listener hears only the user's toggles; setOpened and setChecked change
 * the state without telling it.
 */
class UiKitSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    interface OnStateChangedListener {
        fun onOpened(view: UiKitSwitchButton?)
        fun onClosed(view: UiKitSwitchButton?)
    }

    private var stateListener: OnStateChangedListener? = null

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        stateListener = listener
    }

    fun setOpened(opened: Boolean) {
        isChecked = opened
    }

    override fun toggle() {
        super.toggle()
        if (isChecked) stateListener?.onOpened(this) else stateListener?.onClosed(this)
    }
}

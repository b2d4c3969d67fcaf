/*
 * A chat button whose container, icon and label get the chat indicator style once, at
 * construction.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.MessageBtnBinding
import foundation.IndicatorStyler

class PostMessageBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: MessageBtnBinding? = null

    init {
        // The binding must be inflated before styling, because the styler is given its root, icon
        // and text views.
        binding = MessageBtnBinding.inflate(LayoutInflater.from(context), this, true)
        IndicatorStyler.applyChatStyle(
            container = binding!!.root,
            icon = binding!!.icon,
            text = binding!!.chatText
        )
    }

    /**
     * Replaces only the label; the style from init stays applied.
     */
    fun setChatText(text: String) {
        binding?.chatText?.text = text
    }
}

/*
 * A say-hi button whose container, icon and label get the say-hi indicator style once, at
 * construction.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.SayHiBtnBinding
import foundation.IndicatorStyler

class PostSayHiBtn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: SayHiBtnBinding? = null

    init {
        // Inflation comes first, because the styler needs the inflated root, icon and text views.
        binding = SayHiBtnBinding.inflate(LayoutInflater.from(context), this, true)
        IndicatorStyler.applySayHiStyle(
            container = binding!!.root,
            icon = binding!!.icon,
            text = binding!!.hiText
        )
    }

    /**
     * Replaces only the label text; the styling from init is kept.
     */
    fun setHiText(text: String) {
        binding?.hiText?.text = text
    }
}

/*
 * Empty-state widget that inflates its layout into itself on construction and offers chainable
 * setters, so setup can apply an EmptyConfig's icon and text in one call.
 */
package com.cynovo.jalralio.feature.message.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.EmptyViewBinding
import empty.EmptyConfig

class EmptyView constructor(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    var binding: EmptyViewBinding? = EmptyViewBinding
        .inflate(LayoutInflater.from(context), this, true)

    fun setEmptyIcon(resId: Int): EmptyView {
        binding?.emptyIcon?.setImageResource(resId)
        return this;
    }

    fun setEmptyText(text: String): EmptyView {
        binding?.emptyText?.text = text
        return this;
    }

    /**
     * config.text is a string resource id, resolved through the view's context before the text is
     * set.
     */
    fun setup(config: EmptyConfig): EmptyView =
        setEmptyIcon(config.icon).setEmptyText(context.getString(config.text))

}

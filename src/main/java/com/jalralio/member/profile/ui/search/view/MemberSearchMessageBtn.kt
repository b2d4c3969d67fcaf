/*
 * A custom ConstraintLayout that inflates an image-and-text row layout into itself when built,
 * keeps the generated binding, and lets callers replace the row's label text.
 */
package com.jalralio.member.profile.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextRowBinding

// 给Ta留言
class MemberSearchMessageBtn @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    var binding: ImageTextRowBinding? = null

    init {
        // Passing this with attach true adds the row to this view during construction, so the
        // label exists before setChatText can be called.
        binding = ImageTextRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setChatText(text: String) {
        // The null-checked chain does nothing if binding has since been set to null from outside.
        binding?.labelText?.text = text
    }


}

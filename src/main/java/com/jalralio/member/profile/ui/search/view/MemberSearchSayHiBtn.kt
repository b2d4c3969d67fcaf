/*
 * A custom ConstraintLayout that inflates an image-and-text item layout into itself when built and
 * exposes setHiText to change the item's label.
 */
package com.jalralio.member.profile.ui.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageTextItemBinding

class MemberSearchSayHiBtn @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    var binding: ImageTextItemBinding? = null

    init {
        // Attaching here during init means the label is in place before any caller reaches
        // setHiText.
        binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setHiText(text: String) {
        // This silently does nothing if binding has been reassigned to null.
        binding?.labelText?.text = text
    }


}

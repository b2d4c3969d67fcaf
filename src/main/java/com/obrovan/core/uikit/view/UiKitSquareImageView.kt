/*
 * Image view that measures itself square, its height following its width.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet

class UiKitSquareImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UikitImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec as the height spec makes the height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

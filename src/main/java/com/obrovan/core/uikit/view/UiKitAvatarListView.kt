/*
 * A LinearLayout that holds an item spacing of 1 dp in pixels and a maximum visible count that
 * starts at -1.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.util2.dpToPx

class UiKitAvatarListView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    //每个子Item间距
    private var spacing = 1.dpToPx()

    //最多展示几个
    private var maxVisible = -1

    companion object
}

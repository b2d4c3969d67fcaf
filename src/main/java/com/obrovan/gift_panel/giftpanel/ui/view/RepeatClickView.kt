/*
 * A RelativeLayout holding a ClickListener slot, an interface with no members. It has only the
 * context-plus-attributes constructor, so it is built from layout inflation.
 */
package com.obrovan.gift_panel.giftpanel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class RepeatClickView : RelativeLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var listener: ClickListener? = null

    private val TAG = RepeatClickView::class.java.simpleName

    interface ClickListener {

    }
}

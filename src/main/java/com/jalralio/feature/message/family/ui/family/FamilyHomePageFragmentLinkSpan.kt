/*
 * A clickable span that expands shortened text: a click replaces the TextView's content with the
 * full text, clears the movement method, then runs the optional callback.
 */
package com.jalralio.feature.message.family.ui.family

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import app.util2.dpToPx

// 点击后显示完整文本、移除链接点击，并回调 callback。
class FamilyHomePageFragmentLinkSpan(
    private val textView: TextView,
    private val text: String,
    private val callback: (() -> Unit)?,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        textView.text = text
        // Without a movement method the view no longer routes touches to clickable spans.
        textView.movementMethod = null
        callback?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#4D000000")
        ds.isUnderlineText = false
        ds.textSize = dpToPx(12).toFloat()
    }
}

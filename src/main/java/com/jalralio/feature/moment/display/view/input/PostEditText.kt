/*
 * Edit text that flags when text is pasted through the context menu and keeps an edit start time,
 * exposing both through the base class's accessors. The paste flag only becomes true here; callers
 * reset it with setPaste(false).
 */
package com.jalralio.feature.moment.display.view.input

import android.content.Context
import android.util.AttributeSet
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText
import app.log2.AppLogHolder as AppLogger

class PostEditText : UiKitEmojiconEditText {

    private val tag = PostEditText::class.java.simpleName

    private var paste = false
    /**
     * Backs the overridden start-time accessors; it stays 0 until setStartEditTime is called.
     */
    private var startEditTime2 = 0L

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTextContextMenuItem(id: Int): Boolean {
        // The flag is set before delegating, so it is true even if the base handler ignores the
        // paste.
        if (id == android.R.id.paste) {
            AppLogger.logger.i(tag, "onTextContextMenuItem :: pasted");
            paste = true
        }
        return super.onTextContextMenuItem(id);
    }

    fun getPaste(): Boolean {
        return paste;
    }

    override fun setPaste(paste: Boolean) {
        this.paste = paste
    }

    override fun getStartEditTime(): Long {
        return startEditTime2
    }

    override fun setStartEditTime(startEditTime: Long) {
        this.startEditTime2 = startEditTime
    }
}

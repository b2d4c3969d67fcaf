/*
 * Builds the standard emoji panel by inflating emoji_ui_normal and adding two full-size pages to
 * ll_container, recent first and all emojis second. The page class depends on
 * UiKitEmojiResManager.isEmojiListLoaded. When it returns true, the pages are
 * UiKitEmojiBasePreviewView instances fed EmojiCustom lists. Otherwise they are UiKitEmojiLayout
 * pages fed the recent keys and the keys of EmojiCodes.codes. Only the recent page is kept in a
 * field, so only the setter matching the built page type has any effect.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.emoji.EmojiCodes
import com.obrovan.core.uikit.emoji.UiKitEmojiResManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import emoji.R

class UiKitEmojiNormalView(
    context: Context,
    listener: EmojiClickListener?
) :
    RelativeLayout(
        context
    ) {

    private var contentView: View? = null
    private var emojiLayout: UiKitEmojiLayout? = null
    private var previewView: UiKitEmojiBasePreviewView? = null

    init {
        // The value 4 is passed along, but populateEmojis never reads size.
        setupContent(listener, 4)
    }

    fun setupContent(listener: EmojiClickListener?, size: Int) {
        contentView = View.inflate(context, R.layout.emoji_ui_normal, this)
        populateEmojis(size, listener)
    }

    /**
     * Returns early when ll_container already has children, so calling it again does not add a
     * second set of pages.
     */
    fun populateEmojis(size: Int, listener: EmojiClickListener?) {
        if (contentView != null) {
            val viewGroup = contentView!!.findViewById<LinearLayout>(R.id.ll_container)
            if (viewGroup != null && viewGroup.childCount > 0) {
                return
            }
        }
        if (UiKitEmojiResManager.isEmojiListLoaded()) {
            val codes: ArrayList<EmojiCustom> = UiKitEmojiResManager.getRecentEmojis()
            // Only the recent page is stored; the all-emoji page is a local and cannot be
            // refreshed later through this class.
            previewView = UiKitEmojiBasePreviewView(
                context,
                UiKitEmojiLayout.EmojiType.LATELY,
                listener
            )
            previewView!!.setList(codes)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            previewView!!.layoutParams = layoutParams
            contentView?.findViewById<LinearLayout>(R.id.ll_container)?.addView(previewView)

            val normalCodes = UiKitEmojiResManager.emojiList
            val previewView2 =
                UiKitEmojiBasePreviewView(context, UiKitEmojiLayout.EmojiType.NORMAL, listener)
            // A null emojiList leaves the all-emoji page without items.
            normalCodes?.let { previewView2.setList(it) }
            previewView2.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            contentView?.findViewById<LinearLayout>(R.id.ll_container)?.addView(previewView2)
        } else {
            val latelyCodes = UiKitEmojiResManager.getRecentEmojiKeys()
            emojiLayout =
                UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.LATELY, listener)
            emojiLayout!!.setList(latelyCodes)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            emojiLayout!!.layoutParams = layoutParams
            contentView?.findViewById<LinearLayout>(R.id.ll_container)?.addView(emojiLayout)

            val codes = ArrayList<String>()
            // The page order follows the iteration order of the keys of EmojiCodes.codes.
            for (item in EmojiCodes.codes.keys) {
                codes.add(item)
            }
            // This local shadows the emojiLayout field, so the field keeps pointing at the recent
            // page that setLatelyEmojiList updates.
            val emojiLayout =
                UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.NORMAL, listener)
            emojiLayout.setList(codes)
            emojiLayout.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            contentView?.findViewById<LinearLayout>(R.id.ll_container)?.addView(emojiLayout)
        }
    }

    /**
     * Has an effect only when the UiKitEmojiLayout path was built; otherwise emojiLayout is null
     * and the call does nothing.
     */
    fun setLatelyEmojiList(list: ArrayList<String>) {
        emojiLayout?.setList(list)
    }

    /**
     * Counterpart for the loaded path; it does nothing when previewView was never created.
     */
    fun setLatelyEmojiListCustom(list: ArrayList<EmojiCustom>) {
        previewView?.setList(list)
    }

    /**
     * The GIF grid in UiKitEmojiLayout calls onEmojiClick with the URL of the tapped GIF.
     */
    interface EmojiClickListener {
        fun onEmojiClick(code: String)
        fun onCustomEmojiClick(code: EmojiCustom)
    }
}

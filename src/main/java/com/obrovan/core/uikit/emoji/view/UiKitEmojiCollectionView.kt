/*
 * Shows a page of collected GIFs. Construction inflates the layout, shows a progress indicator and
 * builds a single GIF-type UiKitEmojiLayout with the given listener. setList merges incoming URLs
 * into gifUrls without duplicates. refreshGifs then passes the whole accumulated list to that
 * layout, hides the progress indicator and makes the layout the only child of the content
 * container.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import emoji.R
import permission.EmojiPermissions

/**
 * 收藏的 GIF 表情页面
 */
class UiKitEmojiCollectionView  : RelativeLayout {

    private var view: View? = null
    var emojiLayout : UiKitEmojiLayout? = null

    /**
     * This list is never cleared in this class, so URLs only accumulate across setList calls.
     */
    private var gifUrls = ArrayList<String>()

    val permissions = EmojiPermissions.requiredPermissions
    private var listener: UiKitEmojiNormalView.EmojiClickListener? = null

    constructor(context: Context,  listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        this.listener = listener
        initView()
    }

    /**
     * 初始化View
     */
    private fun initView() {
        view = View.inflate(context, R.layout.ui_emoji_collection_view, this)
        view?.findViewById<View>(R.id.emoji_progress)?.visibility = View.VISIBLE
        if(emojiLayout == null) {
            emojiLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.GIF, this.listener)
        }
    }

    private fun refreshGifs() {
        emojiLayout?.setGifList(gifUrls)

        view?.findViewById<View>(R.id.emoji_progress)?.visibility = View.GONE
        // Removing all views first means the layout is re-added to the same container on each
        // refresh and is never shown twice.
        view?.findViewById<ViewGroup>(R.id.emoji_content)?.removeAllViews()
        view?.findViewById<ViewGroup>(R.id.emoji_content)?.addView(emojiLayout)
    }

    /**
     * 设置数据
     */
    fun setList(list : ArrayList<String>?) {
        // A null or empty list changes nothing, so the progress indicator stays visible until a
        // non-empty list arrives.
        if(list != null && list.isNotEmpty()) {

            for(url in list) {
                // Uses a linear contains check, so a URL already collected, or repeated within the
                // incoming list, is added only once.
                if(gifUrls.contains(url) == false) {
                    gifUrls.add(url)
                }
            }

            this.refreshGifs()
        }
    }
}

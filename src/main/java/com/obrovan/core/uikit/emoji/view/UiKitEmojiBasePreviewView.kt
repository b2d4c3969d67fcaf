/*
 * Shows custom emoji in a seven-column grid that does not scroll, under a tip label whose text
 * depends on whether the type is LATELY. A tap passes the emoji to the listener. A long press
 * opens a preview popup anchored at the pressed cell, and dragging while that popup is showing
 * rebuilds it for the cell under the finger. The list is created once in setup and handed to the
 * adapter, so setList refills that same instance and the adapter and touch handlers always read
 * one shared list. lastPosition makes move events rebuild the popup only when the finger enters a
 * different cell.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import emoji.EmojiSdk
import emoji.R
import app.i18n.I18nResources
import app.emoji.ui2.EmojiPreviewPopup
import app.emoji.ui.EmojiAdapter
import app.emoji.ui.EmojiTouchListener

/**
 * 预览用的表情页面
 */
class UiKitEmojiBasePreviewView : RelativeLayout {

    /**
     * Used as the log tag for the touch callbacks.
     */
    private val tag = UiKitEmojiBasePreviewView::class.java.simpleName

    private var contentView: View? = null

    /**
     * The adapter holds this same instance, so assigning a new list here instead of clearing and
     * refilling it would leave the adapter showing stale items.
     */
    private var list : ArrayList<EmojiCustom>? = null
    private var adapter : EmojiAdapter? = null
    private var layoutManager: EmojiGridLayoutManager? = null

    private var popup: EmojiPreviewPopup? = null
    /**
     * Starts at -1 so the first move event with any valid position counts as a change of cell.
     */
    private var lastPosition: Int = -1

    /**
     * Both shorter constructors chain into the four-argument one, passing null attrs and a
     * defStyleAttr of 0.
     */
    constructor(context: Context?, type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) : this(context, null, type, listener)

    constructor(context: Context?, attrs: AttributeSet?, type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) : this(context, attrs, 0, type, listener)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context, attrs, defStyleAttr) {
        setup(type, listener)
    }

    private fun setup(type: UiKitEmojiLayout.EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) {

        // With this view as the root, inflate attaches the layout and returns the root, so
        // contentView refers to this view itself.
        contentView = View.inflate(context, R.layout.ui_emoji_base_preview_view, this)

        this.list = ArrayList()

        // Visible by default; setList later hides it whenever the list it receives is empty.
        contentView?.findViewById<TextView>(R.id.emoji_tips)?.visibility = View.VISIBLE

        if(type == UiKitEmojiLayout.EmojiType.LATELY) {
            contentView?.findViewById<TextView>(R.id.emoji_tips)?.let { I18nResources.setText(it, R.string.uicore_emoji_lately) }
        } else {
            contentView?.findViewById<TextView>(R.id.emoji_tips)?.let { I18nResources.setText(it, R.string.uicore_emoji_common) }
        }

        // The list!! cannot fail here because the list was assigned two steps earlier.
        adapter = EmojiAdapter(context, list!!, listener, true)
        //每行 7 个，不可滚动
        layoutManager = EmojiGridLayoutManager(context, 7)
        // With scrolling off in the layout manager, the grid never scrolls by itself.
        layoutManager!!.setScrollEnabled(false)

        contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)?.adapter = adapter
        contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)?.layoutManager = layoutManager

        contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)?.addOnItemTouchListener(object : EmojiTouchListener(contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)) {
            override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                // A null holder maps to 0, while RecyclerView.NO_POSITION (-1) falls out of the
                // range check below and is ignored.
                val position = holder?.adapterPosition ?: 0
                EmojiSdk.logger.i(tag, "recyclerView onLongClick position = $position")
                //响应点击事件
                if(listener != null && list != null && position in 0 until list!!.size) {
                    listener.onCustomEmojiClick(list!![position])
                }
            }

            override fun onItemLongPress(holder: RecyclerView.ViewHolder?) {
                val position = holder?.adapterPosition ?: 0
                EmojiSdk.logger.i(tag, "recyclerView onLongClick position = $position")
                //弹出预览
                val rect = Rect()
                // Fills the rect with the cell's visible bounds in screen coordinates, which
                // showPopup uses to anchor the preview.
                holder?.itemView?.getGlobalVisibleRect(rect)

                if(list != null && position in 0 until list!!.size) {
                    showPopup(rect, list!![position])
                }
            }

            override fun onItemTouchMove(holder: RecyclerView.ViewHolder?) {
                val position = holder?.adapterPosition ?: 0
                EmojiSdk.logger.i(tag, "recyclerView onMove position = $position")

                // Repeated move events inside one cell cause a single rebuild; for example, a
                // finger moving within cell 3 rebuilds the popup only on entering it.
                if(position != lastPosition) {
                    lastPosition = position
                    // Moving only updates a preview that is already showing, so a drag without a
                    // long press opens nothing.
                    if(popup !=null && popup?.isShowing == true) {
                        //弹出预览
                        val rect = Rect()
                        holder?.itemView?.getGlobalVisibleRect(rect)

                        if(list != null && position in 0 until list!!.size) {
                            showPopup(rect, list!![position])
                        }
                    }
                }
            }
        })
    }

    /**
     * 展示预览表情
     */
    private fun showPopup(rect : Rect, custom: EmojiCustom) {
        // The old popup is dismissed before a new one is built, so at most one preview is on
        // screen.
        popup?.dismiss()
        popup = null
        popup = EmojiPreviewPopup(context)
        popup?.setGridLayoutManager(layoutManager)
        popup?.showCustomEmoji(custom)
        popup?.setSize(36f, 36f)
        // Anchors the arrow at the horizontal centre and top edge of the cell; for example, a cell
        // spanning x 100 to 200 with top 500 gives (150, 500), relative to the root view.
        popup?.showArrowAt(rootView, rect.centerX(), rect.top)
        // Stops parent views from intercepting the current gesture, so later move events keep
        // reaching the touch listener while the finger slides across cells.
        contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * 设置数据
     */
    fun setList(list : ArrayList<EmojiCustom>) {
        // The caller's elements are copied into the shared list before the adapter is told that
        // the whole data set changed.
        this.list?.clear()
        this.list?.addAll(list)
        adapter?.notifyDataSetChanged()

        //更改提示文字状态
        if(list.isEmpty()) {
            contentView?.findViewById<TextView>(R.id.emoji_tips)?.visibility = View.GONE
        } else {
            contentView?.findViewById<TextView>(R.id.emoji_tips)?.visibility = View.VISIBLE
        }
    }


}

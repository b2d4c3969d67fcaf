/*
 * One page of an emoji panel, built for a single EmojiType at construction. NORMAL and LATELY show
 * a titled 7-column grid of EmojiCustom items, filled through setList. GIF shows an untitled
 * 4-column grid of URLs, filled through setGifList. Its touch listener forwards taps to the click
 * listener and turns long-press and drag into a preview popup. Both kinds use the same inflated
 * layout and RecyclerView id. The adapter for the other type stays null, so calling the other
 * type's setter refreshes nothing on screen.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import emoji.EmojiSdk
import emoji.R
import app.i18n.I18nResources
import app.image.ImageLoader
import app.emoji.ui2.EmojiPreviewPopup
import app.emoji.ui.EmojiAdapter
import app.emoji.ui.EmojiTouchListener

class UiKitEmojiLayout(
    context: Context, emojiType: EmojiType,
    listener: UiKitEmojiNormalView.EmojiClickListener?
) :
    RelativeLayout(
        context
    ) {

    private val logTag: String = UiKitEmojiLayout::class.java.simpleName

    /**
     * View.inflate with this as the parent attaches the layout and returns the parent, so this
     * refers to this layout itself.
     */
    var mView: View? = null

    private var emojiAdapter: EmojiAdapter? = null
    /**
     * Created only for NORMAL and LATELY; emojiAdapter holds the same list, so setList changes it
     * in place.
     */
    private var customEmojis: ArrayList<EmojiCustom>? = null

    /**
     * gifAdapter holds this same list, which is why setGifList refills it rather than replacing
     * it.
     */
    private val gifList = arrayListOf<String>()
    private var gifAdapter: GifAdapter? = null

    private var layoutManager: EmojiGridLayoutManager? = null
    private var popup: EmojiPreviewPopup? = null
    /**
     * Last adapter position seen during a drag, -1 until the first move; only onItemTouchMove
     * changes it.
     */
    private var currentPosition = -1

    enum class EmojiType {
        GIF,
        NORMAL,
        LATELY
    }

    init {
        initView(emojiType, listener)
    }

    fun initView(flag: EmojiType, listener: UiKitEmojiNormalView.EmojiClickListener?) {
        mView = View.inflate(context, R.layout.emoji_ui_layout, this)
        when (flag) {
            EmojiType.NORMAL, EmojiType.LATELY -> {
                customEmojis = ArrayList()
                mView?.findViewById<TextView>(R.id.tv_lately_emoji)?.visibility = View.VISIBLE
                if (flag == EmojiType.LATELY) {
                    mView?.findViewById<TextView>(R.id.tv_lately_emoji)?.let {
                        I18nResources.setText(
                            it,
                            R.string.emoji_recent_title
                        )
                    }
                } else {
                    mView?.findViewById<TextView>(R.id.tv_lately_emoji)?.let {
                        I18nResources.setText(
                            it,
                            R.string.emoji_all
                        )
                    }
                }
                // customEmojis was assigned just above, so the non-null assertion holds here.
                emojiAdapter = EmojiAdapter(context, customEmojis!!, listener)
                layoutManager = EmojiGridLayoutManager(context, 7)
                // 默认的SpanSizeLookup，每个position占用一个span，即spanCount个position占满一行。
                layoutManager?.setScrollEnabled(false)
                mView?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = emojiAdapter
                mView?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
                    layoutManager
            }
            EmojiType.GIF -> {
                mView?.findViewById<TextView>(R.id.tv_lately_emoji)?.visibility = View.GONE
                gifAdapter = GifAdapter(context, gifList, listener)
                mView?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = gifAdapter
                layoutManager = EmojiGridLayoutManager(context, 4)
                mView?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = layoutManager
                // Only the GIF grid gets this touch handling; in NORMAL and LATELY mode the
                // listener is handed to EmojiAdapter instead.
                mView?.findViewById<RecyclerView>(R.id.recycler_view)
                    ?.addOnItemTouchListener(object : EmojiTouchListener(
                        if (mView != null) mView!!
                            .findViewById<RecyclerView>(R.id.recycler_view) else null
                    ) {
                        override fun onItemClick(
                            viewHolder: RecyclerView.ViewHolder?
                        ) {
                            // A null holder falls back to position 0; NO_POSITION (-1) is rejected
                            // by the position check below.
                            val position = viewHolder?.adapterPosition ?: 0
                            EmojiSdk.logger.i(logTag, "recyclerView onLongClick position = $position")
                            if (listener != null && gifList.size > 0 && position >= 0) {
                                val gif = gifList[position]
                                listener.onEmojiClick(gif)
                            }
                        }

                        override fun onItemLongPress(
                            viewHolder: RecyclerView.ViewHolder?
                        ) {
                            // The bounds check covers both -1 and positions past the end of
                            // gifList before indexing.
                            val position = viewHolder?.adapterPosition ?: 0
                            EmojiSdk.logger.i(logTag, "recyclerView onLongClick position = $position")
                            if (position < 0 || position >= gifList.size) return
                            val rect: Rect = Rect()
                            viewHolder?.itemView?.getGlobalVisibleRect(rect)
                            showPopup(rect, gifList[position])
                        }

                        // Acts only when the finger reaches a different cell while a popup is
                        // already open, so dragging after a long press moves the preview from cell
                        // to cell.
                        override fun onItemTouchMove(viewHolder: RecyclerView.ViewHolder?) {
                            val position = viewHolder?.adapterPosition ?: 0
                            EmojiSdk.logger.i(logTag, "recyclerView onMove position = $position")
                            if (position != currentPosition) {
                                currentPosition = position
                                if (popup != null && popup!!.isShowing && position in gifList.indices) {
                                    val rect: Rect = Rect()
                                    viewHolder?.itemView?.getGlobalVisibleRect(rect)
                                    showPopup(rect, gifList[position])
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * Replaces any open popup with a new one. The arrow points at the centre and top of the cell
     * in screen coordinates; for example, left 100, right 300 and top 500 give (200, 500).
     */
    fun showPopup(rect: Rect, url: String) {
        popup?.dismiss()
        popup = null
        popup = EmojiPreviewPopup(context)
        popup?.gridLayoutManager = layoutManager
        popup?.showEmojiUrl(url)
        popup?.showArrowAt(rootView, rect.centerX(), rect.top)
        // Keeps parent views from taking over the gesture so later moves still reach the touch
        // listener while the preview is open.
        mView?.findViewById<RecyclerView>(R.id.recycler_view)?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Copies into the existing list because gifAdapter reads the same instance.
     */
    fun setGifList(list: ArrayList<String>) {
        gifList.clear()
        gifList.addAll(list)
        gifAdapter?.notifyDataSetChanged()
    }

    /**
     * Wraps each key in an EmojiCustom with only emoji_key set; the title hides when the list is
     * empty, for example when there are no recent emojis.
     */
    fun setList(list: ArrayList<String>) {
        customEmojis?.clear()
        for (it in list) {
            val emoji = EmojiCustom()
            emoji.emoji_key = it
            customEmojis?.add(emoji)
        }
        emojiAdapter?.notifyDataSetChanged()
        if (list.isEmpty()) {
            mView?.findViewById<View>(R.id.tv_lately_emoji)?.visibility = View.GONE
        } else {
            mView?.findViewById<View>(R.id.tv_lately_emoji)?.visibility = View.VISIBLE
        }
    }

    /**
     * Binds each GIF URL to the iv_emoji image of an inflated uikit_emoji_item_gif cell.
     */
    class GifAdapter(
        private var context: Context?,
        private var gifList: ArrayList<String>,
        private var listener: UiKitEmojiNormalView.EmojiClickListener?
    ) :
        RecyclerView.Adapter<GifAdapter.GifViewHolder>() {

        override fun getItemCount(): Int {
            return gifList.size
        }

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            val url = gifList[position]
            val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_emoji)
            // The URL tag lets the load callback drop a bitmap that arrives after the cell was
            // rebound to another URL.
            imageView.setTag(R.id.iv_emoji, url)
            // Clearing first stops a reused cell from showing its previous GIF while the new one
            // loads.
            imageView.setImageDrawable(null)
            ImageLoader.customLoadUrl(context, url) { bitmap ->
                if (imageView.getTag(R.id.iv_emoji) == url) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            val view = View.inflate(context, R.layout.uikit_emoji_item_gif, null)
            val holder = GifViewHolder(view)
            return holder
        }

        inner class GifViewHolder(v: View) :
            RecyclerView.ViewHolder(v)
    }
}

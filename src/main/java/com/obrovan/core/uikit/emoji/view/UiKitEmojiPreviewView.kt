/*
 * Shows a four-column grid of custom emojis for one user id, loaded once when the view is built. A
 * tap sends the emoji's gif URL, or its png URL when the gif is empty, to the registered click
 * listener. A long press opens a preview popup over the touched cell. While that popup is open,
 * dragging onto another cell moves the preview there. The view, its touch listener and the adapter
 * share emojiList, and the touch callbacks track the cell under the finger in selectedPosition and
 * the current popup in popup.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache4.ImageCache
import app.emoji.ui.EmojiTouchListener
import app.emoji.ui2.EmojiPreviewPopup
import com.obrovan.core.uikit.emoji.UiKitEmojiResManager
import com.obrovan.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import emoji.EmojiIds
import emoji.EmojiLayouts
import emoji.EmojiManager
import emoji.EmojiSdk

class UiKitEmojiPreviewView : RelativeLayout {
    private val tag: String = UiKitEmojiPreviewView::class.java.simpleName
    private var contentView: View? = null
    private var emojiList: ArrayList<EmojiCustom> = ArrayList()
    private var emojiAdapter: EmojiPreviewAdapter? = null
    private var clickListener: UiKitEmojiNormalView.EmojiClickListener? = null
    private var popup: EmojiPreviewPopup? = null
    private var gridLayoutManager : EmojiGridLayoutManager?= null

    //当前选中的 Position
    private var selectedPosition = -1

    /**
     * Every constructor leads to the four-argument one, so setupView runs exactly once per
     * instance. Without attrs, defStyleAttr is 0.
     */
    constructor(context: Context?, userId: String?) : this(context, null, userId)
    constructor(context: Context?, attrs: AttributeSet?, userId: String?) : this(
        context,
        attrs,
        0,
        userId
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        userId: String?
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupView(userId)
    }

    /**
     * loadEmojis runs before the adapter is created, so the adapter gets the already filled
     * emojiList. It holds that same list, not a copy. Inflating with this as the parent attaches
     * the layout to this view.
     */
    private fun setupView(userId: String?) {
        loadEmojis(userId)
        contentView = View.inflate(context, EmojiLayouts.emoji_preview_view, this)
        emojiAdapter = EmojiPreviewAdapter(context, emojiList)
        contentView?.findViewById<RecyclerView>(EmojiIds.recycler_view)?.adapter = emojiAdapter
        gridLayoutManager = EmojiGridLayoutManager(context,4)
        contentView?.findViewById<RecyclerView>(EmojiIds.recycler_view)?.layoutManager = gridLayoutManager


        contentView?.findViewById<RecyclerView>(EmojiIds.recycler_view)?.let {
            it.addOnItemTouchListener(object : EmojiTouchListener(contentView?.findViewById<RecyclerView>(EmojiIds.recycler_view)) {
                override fun onItemClick(viewHolder: RecyclerView.ViewHolder?) {
                    // A null holder falls back to position 0. The position >= 0 check below
                    // rejects RecyclerView.NO_POSITION (-1).
                    val position = viewHolder?.adapterPosition ?: 0
                    EmojiSdk.logger.i(tag, "recyclerView onLongClick position = $position")
                    if (clickListener != null && emojiList.size > 0 && position >= 0) {
                        val emoji = emojiList[position]
                        // The gif is preferred. If it is null or empty the png is used, and a null
                        // png is sent as an empty string.
                        val svgUrl = if (TextUtils.isEmpty(emoji.gif)) emoji.png else emoji.gif
                        clickListener?.onEmojiClick(svgUrl ?: "")
                    }
                }

                override fun onItemLongPress(viewHolder: RecyclerView.ViewHolder?) {
                    val position = viewHolder?.adapterPosition ?: 0
                    EmojiSdk.logger.i(tag, "recyclerView onLongClick position = $position")
                    // Rejects NO_POSITION and any index outside the list, so no popup opens for a
                    // stale holder.
                    if (position !in emojiList.indices) return
                    val rect = Rect()
                    // Fills rect in screen coordinates. showPopup uses it to aim the popup arrow
                    // at the cell.
                    viewHolder?.itemView?.getGlobalVisibleRect(rect)
                    val emoji = emojiList[position]
                    showPopup(rect, emoji)
                }

                override fun onItemTouchMove(viewHolder: RecyclerView.ViewHolder?) {
                    val position = viewHolder?.adapterPosition ?: 0
                    EmojiSdk.logger.i(tag, "recyclerView onMove position = $position")

                    // selectedPosition starts at -1, so the first move always counts. Example: the
                    // popup shows cell 2 and the finger reaches cell 3, so selectedPosition
                    // becomes 3 and the popup is rebuilt over cell 3. Later moves inside cell 3 do
                    // nothing. When no popup is showing, only the tracked position changes.
                    if (position != selectedPosition) {
                        selectedPosition = position

                        //如果弹窗正在显示
                        if (popup?.isShowing == true && position in emojiList.indices) {
                            val rect = Rect()
                            viewHolder?.itemView?.getGlobalVisibleRect(rect)

                            val emoji = emojiList[position]
                            showPopup(rect, emoji)
                        }
                    }
                }
            })
        }
    }


    private fun loadEmojis(userId: String?) {
        // A null user id is looked up as an empty string. A null result leaves the list empty, and
        // the grid shows nothing.
        val model = UiKitEmojiResManager.getSceneEmojis(userId ?: "")
        if (model != null) {
            emojiList.addAll(model)
        }
    }


    /**
     * Dismisses any earlier popup before making a new one, so at most one preview exists. The
     * arrow points at the cell's horizontal centre and top edge, relative to rootView.
     */
    private fun showPopup(rect: Rect, emoji: EmojiCustom) {

        if (popup != null) {
            popup?.dismiss()
            popup = null
        }

        popup = EmojiPreviewPopup(context)
        popup!!.setGridLayoutManager(gridLayoutManager)
        popup?.showCustomEmoji(emoji)
        popup?.showArrowAt(rootView, rect.centerX(), rect.top)
        // Stops parent views from intercepting the ongoing gesture, so move events keep reaching
        // the touch listener and the preview can follow the finger.
        contentView?.findViewById<RecyclerView>(EmojiIds.recycler_view)?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Passing null turns off tap reporting, because onItemClick checks for a listener first.
     */
    fun setOnClickEmojiListener(listener: UiKitEmojiNormalView.EmojiClickListener?) {
        clickListener = listener
    }

    class EmojiPreviewAdapter(
        var context: Context?,
        var emojis: ArrayList<EmojiCustom>?
    ) : RecyclerView.Adapter<EmojiPreviewAdapter.EmojiViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val view = View.inflate(context, EmojiLayouts.emoji_item_gif, null)
            return EmojiViewHolder(view)
        }

        override fun getItemCount(): Int {
            return emojis?.size ?: 0
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val emoji: EmojiCustom? = emojis?.get(position)
            // The png URL goes into the tag before loading starts. BitmapLoadCallback compares the
            // tag later to tell whether the holder has been reused.
            holder.itemView.tag = emoji?.png
            // URLs that EmojiManager reports as gif URLs are loaded as a bitmap through a
            // callback. Any other URL is given straight to ImageCache to show in the image view.
            if (EmojiManager.getInstance().isEmojiGifUrl(emoji?.png)) {
                ImageCache.loadBitmap(
                    context, emoji?.png,
                    callback = BitmapLoadCallback(
                        holder
                    )
                )
            } else {
                val imageView = holder.itemView.findViewById<ImageView>(EmojiIds.image_gif)
                ImageCache.displayImage(context, imageView, emoji?.png)
            }
            val text = emoji?.name
            // Both branches set visibility because holders are reused. GONE keeps a nameless
            // cell's label from taking up space.
            if (!TextUtils.isEmpty(text)) {
                holder.itemView.findViewById<TextView>(EmojiIds.text_name).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(EmojiIds.text_name).text = text
            } else {
                holder.itemView.findViewById<TextView>(EmojiIds.text_name).visibility = View.GONE
            }
        }

        class BitmapLoadCallback(private val holder: EmojiViewHolder) : ImageCache.BitmapCallback<Bitmap> {
            /**
             * Captured at construction, right after onBindViewHolder set the tag, so it records
             * the URL this load was started for.
             */
            private val boundUrl: Any? = holder.itemView.tag

            override fun onSuccess(bitmap: Bitmap) {
                // A holder rebound to another emoji meanwhile keeps its own image.
                if (holder.itemView.tag != boundUrl) return
                holder.itemView.findViewById<ImageView>(EmojiIds.image_gif).setImageBitmap(bitmap)
            }
        }

        /**
         * Holds no view references, so child views are found by id on each bind.
         */
        inner class EmojiViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }
}

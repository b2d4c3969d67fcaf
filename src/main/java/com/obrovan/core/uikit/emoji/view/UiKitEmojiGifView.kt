/*
 * Shows GIF emoji as still thumbnails in a four-column grid. A tap sends the GIF's origin gif
 * string, or an empty string, to the listener. A long press opens a preview popup, and dragging
 * while it is showing rebuilds it for the cell under the finger. The gifs list is shared by
 * reference with the private adapter, and setList refills it in place. The adapter tags each cell
 * with its thumbnail URL and applies a loaded bitmap only if that tag still matches.
 */
package com.obrovan.core.uikit.emoji.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.emoji.adapter.EmojiGridLayoutManager
import com.obrovan.core.uikit.emoji.bean.EmojiGif
import emoji.EmojiSdk
import emoji.R
import app.image.ImageLoader
import app.emoji.ui2.EmojiPreviewPopup
import app.emoji.ui.EmojiTouchListener

/**
 * GIF 表情页面
 */
class UiKitEmojiGifView : RelativeLayout {

    private val tag = UiKitEmojiGifView::class.java.simpleName

    private var contentView: View? = null

    /**
     * The adapter receives this exact instance, so its contents must be changed in place rather
     * than the field being reassigned.
     */
    private var gifs = ArrayList<EmojiGif>()
    private var adapter: EmojiGifAdapter? = null
    private var layoutManager: EmojiGridLayoutManager? = null

    private var popup: EmojiPreviewPopup? = null
    private var lastPosition: Int = -1

    constructor(context: Context, listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        setup(listener)
    }

    private fun setup(listener: UiKitEmojiNormalView.EmojiClickListener?) {

        if(contentView == null) {
            contentView = View.inflate(context, R.layout.ui_emoji_gif_preview_view, this)
        }

        adapter = EmojiGifAdapter(context, gifs, listener)
        contentView!!.findViewById<RecyclerView>(R.id.emoji_recycle_view).adapter = adapter
        contentView!!.findViewById<RecyclerView>(R.id.emoji_recycle_view).layoutManager = GridLayoutManager(context, 4)
        // This is the last layout manager assigned, so it is the one the RecyclerView uses. It is
        // kept in a field so that showPopup can hand it to the popup.
        layoutManager = EmojiGridLayoutManager(context, 4)
        contentView!!.findViewById<RecyclerView>(R.id.emoji_recycle_view).layoutManager = layoutManager

        contentView!!.findViewById<RecyclerView>(R.id.emoji_recycle_view)?.addOnItemTouchListener(object : EmojiTouchListener(contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)) {
            override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                // A null holder maps to 0, while NO_POSITION (-1) is rejected by the position
                // check below.
                val position = holder?.adapterPosition ?: 0
                EmojiSdk.logger.i(tag, "recyclerView onLongClick position = $position")
                //响应点击事件
                if(listener != null && gifs.size > 0 && position >= 0) {
                    // Sends an empty string when either origin or its gif is null.
                    listener.onEmojiClick(gifs[position].origin?.gif ?: "")
                }
            }

            override fun onItemLongPress(holder: RecyclerView.ViewHolder?) {
                val position = holder?.adapterPosition ?: 0
                EmojiSdk.logger.i(tag, "recyclerView onLongClick position = $position")
                // Returns before indexing when the holder has no adapter position.
                if(position < 0) return
                //弹出预览
                val rect = Rect()
                holder?.itemView?.getGlobalVisibleRect(rect)

                showPopup(rect, gifs[position])
            }

            override fun onItemTouchMove(holder: RecyclerView.ViewHolder?) {
                val position = holder?.adapterPosition ?: 0
                EmojiSdk.logger.i(tag, "recyclerView onMove position = $position")
                // Acts only when the finger has entered a different cell from the last move event.
                if(position != lastPosition) {
                    lastPosition = position
                    if(popup !=null && popup?.isShowing == true && position >= 0) {
                        //弹出预览
                        val rect = Rect()
                        holder?.itemView?.getGlobalVisibleRect(rect)
                        showPopup(rect, gifs[position])
                    }
                }
            }
        })
    }


    /**
     * 展示预览表情
     */
    private fun showPopup(rect : Rect, gif: EmojiGif) {
        // Dismisses any earlier popup first, so only one preview is shown at a time.
        popup?.dismiss()
        popup = null
        popup = EmojiPreviewPopup(context)
        popup?.setGridLayoutManager(layoutManager)
        popup?.showGifEmoji(gif)
        popup?.showArrowAt(rootView, rect.centerX(), rect.top)
        // Keeps parents from stealing the gesture, so move events continue to reach the touch
        // listener.
        contentView?.findViewById<RecyclerView>(R.id.emoji_recycle_view)?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * 设置数据
     */
    fun setList(list : ArrayList<EmojiGif>?) {
        // Null or empty input is ignored, so the grid keeps its previous GIFs rather than being
        // cleared.
        if(list != null && list.isNotEmpty()) {
            this.gifs.clear()
            this.gifs.addAll(list)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reads from the view's shared gifs list, so the item count always follows the latest setList.
     */
    private class EmojiGifAdapter(private val context: Context?, private var gifs : ArrayList<EmojiGif>, private var listener: UiKitEmojiNormalView.EmojiClickListener?) : RecyclerView.Adapter<EmojiGifAdapter.GifViewHolder>() {

        override fun getItemCount(): Int {
            return gifs.size
        }

        override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
            val thumb = gifs[position].thumb
            //加载静态缩略图
            val url = thumb?.gif_still
            // Records, under the emoji_iv key, which URL this cell now expects.
            holder.itemView.setTag(R.id.emoji_iv, url)
            // Clears the image first so a recycled cell does not keep showing its previous
            // thumbnail while the new one loads.
            setThumbnail(holder, null)
            // When a load finishes, its bitmap is applied only if the cell's tag still equals its
            // URL. For example, if a cell is bound to A and rebound to B before A finishes
            // loading, the tag is B and A's bitmap is dropped.
            ImageLoader.customLoadUrl(context, url) { bitmap: Bitmap? ->
                if(holder.itemView.getTag(R.id.emoji_iv) == url) setThumbnail(holder, bitmap)
            }
        }

        companion object {
            private fun setThumbnail(holder: GifViewHolder, bitmap: Bitmap?) {
                val imageView = holder.itemView.findViewById<ImageView>(R.id.emoji_iv)
                imageView.setImageBitmap(bitmap)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GifViewHolder {
            // Inflating with a null parent means the layout_ attributes on the item's root element
            // are not applied. context!! throws if the adapter was given a null context.
            val view = View.inflate(context!!, R.layout.uikit_emoji_item_gif, null)
            return GifViewHolder(view)
        }

        /**
         * Has no fields; setThumbnail looks up the image view from itemView on each bind.
         */
        inner class GifViewHolder(v: View) : RecyclerView.ViewHolder(v) { }
    }
}

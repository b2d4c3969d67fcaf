/*
 * Shows a list of EmojiCustom items in a RecyclerView, putting each item's key into the item
 * layout's TextView. Taps on that text pass through a 300 ms debounce and then reach the
 * EmojiClickListener with the tapped item, but only when clickDisabled was false at bind time.
 * Rows whose key is null or empty are still bound, but their whole item view is hidden.
 */
package app.emoji.ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import com.obrovan.core.uikit.emoji.view.UiKitEmojiNormalView
import emoji.EmojiIds
import emoji.EmojiLayouts
import ui.click.DebouncedClickListener

class EmojiAdapter(
    private var context: Context?
    , private var emojiList: ArrayList<EmojiCustom>
    , private var listener: UiKitEmojiNormalView.EmojiClickListener?
    , var clickDisabled: Boolean = false
) : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {

    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val ibEmoji = holder.itemView.findViewById<TextView>(EmojiIds.ibEmoji)
        ibEmoji.setVisibility(View.VISIBLE)
        // Reads through getOrNull, so a position outside the list shows empty text instead of
        // throwing.
        ibEmoji.text = emojiList.getOrNull(holder.adapterPosition)?.getKey() ?:""
        if (!clickDisabled) {
            ibEmoji.setOnClickListener(object : DebouncedClickListener(300L) {
                override fun onDebouncedClick(v: View) {
                    // The position is read when the click fires, not captured at bind, so the item
                    // matches where the holder currently sits.
                    var emoj = emojiList[holder.bindingAdapterPosition]
                    listener?.onCustomEmojiClick(emoj)
                }

            })
        }
        holder.itemView.setVisibility(if(TextUtils.isEmpty(emojiList.getOrNull(position)?.getKey())) View.GONE else View.VISIBLE)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        // The context must be non-null whenever a view holder is created.
        val v = View.inflate(context!!, EmojiLayouts.itemEmoji, null)
        return EmojiViewHolder(v)
    }



    class EmojiViewHolder(item: View) : RecyclerView.ViewHolder(item)
}

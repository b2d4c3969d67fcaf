/*
 * Shows a list of InputButtonData as RecyclerView rows and picks one of three holder layouts from
 * each item's type. The view type from getItemViewType decides which holder onCreateViewHolder
 * builds, and binding passes that holder the item and its position. The items' showRedDot flags
 * are shared state: selectById sets one, and the holders clear them on click.
 */
package live.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.inputbutton.InputButtonData
import app.live.binding.DoubleTextImageBinding
import app.live.binding.ImageTextBinding
import app.live.binding.SingleImageBinding
import java.lang.ref.WeakReference

class GiftAdapter(
    private var items: MutableList<InputButtonData>?,
    private val listener: ((InputButtonData, Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object

    /**
     * Marks the first item whose type equals id with a red dot and returns its index, or -1 when
     * the list is null or nothing matches. No change is notified, so the dot only appears once
     * that row is bound again.
     */
    fun selectById(id: Int): Int {
        val data = items ?: return -1
        val one = data.find { it.type == id } ?: return -1
        one.showRedDot = true
        return data.indexOf(one)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    // View type 2: shortcut gift, 3: mic switch (button types 4 and 5), 0: everything else
    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)?.type) {
            2 -> 2
            4, 5 -> 3
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list leaves the holder as it is.
        val data = items?.get(position) ?: return

        when (holder) {
            is ShortcutViewHolder -> holder.bind(data, position)
            is GiftViewHolder -> holder.bind(data, position)
            is PropViewHolder -> holder.bind(data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Example: button type 2 gives view type 2 and a ShortcutViewHolder, type 5 gives 3 and a
        // GiftViewHolder, and type 1 gives 0 and a PropViewHolder. The weak references stay filled
        // while this adapter holds listener, and a null listener makes clicks do nothing.
        return when (viewType) {
            2 -> ShortcutViewHolder(
                mBinding = DoubleTextImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                mListenerRef = WeakReference(listener)
            )
            3 -> GiftViewHolder(
                mBinding = SingleImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                mListenerRef = WeakReference(listener)
            )

            else -> PropViewHolder(
                mBinding = ImageTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                mListenerRef = WeakReference(listener)
            )
        }
    }
}

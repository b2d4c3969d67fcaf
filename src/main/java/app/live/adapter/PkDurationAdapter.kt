/*
 * Renders PK duration options as tiles whose look follows each item's defaultChecked flag. Rows
 * come from lists submitted to ListAdapter, and onCreateViewHolder builds holders through the
 * companion create. Each bind styles the tile and routes a tap back to the listener stored on that
 * same item.
 */
package app.live.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.ui.MipmapIds
import app.ui.binding6.PkDurationLayoutBinding
import priletec.PkSettingBean

/**
 * Diffing uses PkSettingBean.itemCallback, so list updates are applied as item-level changes.
 */
class PkDurationAdapter : ListAdapter<PkSettingBean,
        PkDurationAdapter.PkDurationViewHolder>(PkSettingBean.Companion.itemCallback) {

    override fun onBindViewHolder(holder: PkDurationViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.textView.text = item.durationDes
        //默认选中状态
        if (item.defaultChecked) {
            holder.binding.prileTecDurationRoot.setBackgroundResource(MipmapIds.bgPkDurationChecked)
            holder.binding.textView.setTextColor(Color.parseColor("#ffFF399C"))
            holder.binding.textView.setTypeface(null, Typeface.BOLD)
        } else {
            holder.binding.prileTecDurationRoot.setBackgroundResource(MipmapIds.bgPkDurationUnchecked)
            holder.binding.textView.setTextColor(-0x1)
            holder.binding.textView.setTypeface(null, Typeface.NORMAL)
        }

        // The listener captures this bind's item, so a tap reports that item to its own callback
        // and does nothing when the item has no listener.
        holder.binding.prileTecDurationRoot.setSafeClickListener {
            item.onItemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkDurationViewHolder {
        return PkDurationViewHolder.create(parent)
    }

    class PkDurationViewHolder(val binding: PkDurationLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        companion object {
            const val SPAN_COUNT: Int = 8

            fun create(parent: ViewGroup): PkDurationViewHolder {
                return PkDurationViewHolder(
                    PkDurationLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }
}

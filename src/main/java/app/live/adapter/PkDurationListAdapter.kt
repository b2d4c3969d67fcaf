/*
 * Lists PK duration choices whose text is styled by each item's defaultChecked flag, and uses
 * ListAdapter so that submitted lists are diffed into row updates. Holders are built by the
 * companion create. Every bind restyles contentLayout and the text, and attaches a tap handler
 * that calls the item's own onItemClickListener, if it has one.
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
import app.ui.binding6.TextLayoutBinding
import priletec.PkSettingBean

/**
 * This adapter is the same as PkDurationAdapter but inflates TextLayoutBinding. Diffing uses
 * PkSettingBean.itemCallback.
 */
class PkDurationListAdapter : ListAdapter<PkSettingBean,
        PkDurationListAdapter.PkDurationListViewHolder>(PkSettingBean.Companion.itemCallback) {

    override fun onBindViewHolder(holder: PkDurationListViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.textView.text = item.durationDes
        //默认选中状态
        if (item.defaultChecked) {
            // Checked rows get the checked background and bold text in the parsed colour. Both
            // branches set all three properties, so a recycled row never carries over the other
            // state.
            holder.binding.contentLayout.setBackgroundResource(MipmapIds.bgPkDurationChecked)
            holder.binding.textView.setTextColor(Color.parseColor("#ffFF399C"))
            holder.binding.textView.setTypeface(null, Typeface.BOLD)
        } else {
            holder.binding.contentLayout.setBackgroundResource(MipmapIds.bgPkDurationUnchecked)
            holder.binding.textView.setTextColor(-0x1)
            holder.binding.textView.setTypeface(null, Typeface.NORMAL)
        }

        // The handler uses the item captured in this bind rather than looking it up again by
        // position when tapped.
        holder.binding.contentLayout.setSafeClickListener {
            item.onItemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PkDurationListViewHolder {
        return PkDurationListViewHolder.create(parent)
    }

    class PkDurationListViewHolder(val binding: TextLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        companion object {
            const val SPAN_COUNT: Int = 8

            fun create(parent: ViewGroup): PkDurationListViewHolder {
                return PkDurationListViewHolder(
                    TextLayoutBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }
}

/*
 * Lists gift recipients, each with an avatar, a role label and a check mark, and lets the user
 * toggle them. Selection lives in each bean's isChecked field, changed in place, so the owner of
 * the list sees the same state. A tap, setAllSelected and setCheckedMembers each end in
 * notifySelectionChanged. That call reports the checked beans, whether all are checked and whether
 * a tap caused the change.
 */
package gift.panel.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import live.evaluate.DrawableIds
import app.design.TextIds
import app.gift.databinding.GiftMemberItemBinding
import app.gift.model.GiftSendTargetBean
import widget.setTextFromResource
import app.image.ImageLoader

/**
 * A null items list acts as empty, and a null onSelectionChanged turns selection reports off.
 */
class GiftMemberAdapter(
    private val items: List<GiftSendTargetBean>?,
    private val onSelectionChanged: ((targetIds: List<GiftSendTargetBean>, alSelected: Boolean, isClicked: Boolean) -> Unit)?
) :
    RecyclerView.Adapter<GiftMemberAdapter.GiftMemberViewHolder>() {
    
    class GiftMemberViewHolder(val binding: GiftMemberItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: GiftMemberViewHolder, position: Int) {
        val resources = holder.itemView.context.resources
        
        // getOrNull gives null only when the list itself is null; such a row binds as an unchecked
        // audience row and ignores taps.
        val item = items?.getOrNull(position)

        ImageLoader.loadUrlOptions(holder.binding.avatarImage, item?.avatar)

        // The presenter flag wins over micType, so a presenter with micType "video" still gets the
        // presenter label.
        if (item?.presenter == true) {
            holder.binding.root.contentDescription = "送礼选择主持人"
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.titleText.setTextFromResource(TextIds.label_presenter)
        } else {
            // Only "video" and "audio" show a label; any other micType, null included, hides it.
            when (item?.micType) {
                "video" -> {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.root.contentDescription = if (item.gender == 0) "送礼选择男嘉宾" else "送礼选择女嘉宾"
                    holder.binding.titleText.setTextFromResource(TextIds.label_video)
                }
                "audio" -> {
                    holder.binding.titleText.visibility = View.VISIBLE
                    holder.binding.root.contentDescription = "送礼选择语音麦"
                    holder.binding.titleText.setTextFromResource(TextIds.label_audio)
                }
                else -> {
                    holder.binding.root.contentDescription = "送礼选择观众"
                    holder.binding.titleText.visibility = View.GONE
                }
            }
        }

        // Checked rows swap the label background and text color and show the check icon; INVISIBLE
        // keeps the icon's space so the row does not shift when toggled.
        if (item?.isChecked == true) {
            holder.binding.titleText.setBackgroundResource(DrawableIds.bg_gift_member_label_select)
            holder.binding.titleText.setTextColor(Color.WHITE)
            holder.binding.checkIcon.visibility = View.VISIBLE
        } else {
            holder.binding.titleText.setBackgroundResource(DrawableIds.bg_gift_member_label_unselect)
            holder.binding.titleText.setTextColor(Color.parseColor("#66FFFFFF"))
            holder.binding.checkIcon.visibility = View.INVISIBLE
        }

        // The separator is hidden only on the last row: with 3 items, rows 0 and 1 show it and row
        // 2 does not.
        holder.binding.separatorView.visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE
        holder.binding.root.setSafeClickListener {
            if (item != null) {
                item.isChecked = !item.isChecked
                // bindingAdapterPosition is read at click time, so the refresh targets the row's
                // current place rather than the position captured at bind.
                notifyItemChanged(holder.bindingAdapterPosition)
                // true marks the change as user-made; the bulk setters pass false.
                notifySelectionChanged(true)
            }
        }
    }

    private fun notifySelectionChanged(isClicked: Boolean) {
        val mList = items?.filter { it.isChecked }
        // The all-selected flag compares sizes: 4 of 4 checked gives true, 3 of 4 false, and an
        // empty or null list also gives true (0 == 0, null == null).
        onSelectionChanged?.invoke(mList ?: emptyList(), mList?.size == items?.size, isClicked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftMemberViewHolder {
        val binding = GiftMemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftMemberViewHolder(binding)
    }
    
    /**
     * Only rows whose state differs are refreshed, yet the callback fires once at the end with
     * isClicked false even when nothing changed.
     */
    fun setAllSelected(isSelected: Boolean) {
        for (i in 0 until itemCount) {
            val item = items?.getOrNull(i) ?: break
            if (item.isChecked != isSelected) {
                item.isChecked = isSelected
                notifyItemChanged(i)
            }
        }
        notifySelectionChanged(false)
    }
    
    /**
     * 设置选中成员
     */
    fun setCheckedMembers(checkMemberIds: List<String>) {
       // Matching is by targetId: beans whose id is absent are unchecked, and ids with no bean are
       // ignored.
       items?.forEach {
            it.isChecked = checkMemberIds.contains(it.targetId)
        }
        // Every row is redrawn before the selection is reported.
        notifyDataSetChanged()

        notifySelectionChanged(false)

    }
}

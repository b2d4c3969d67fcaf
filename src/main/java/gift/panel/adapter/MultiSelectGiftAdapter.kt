/*
 * Shows selectable members as circular avatars with a role label, keeping selection in each bean's
 * isChecked field. A tap or selectAll hands onItemClick the targetIds of every checked bean, in
 * list order. The whole current selection is sent each time, not just the change, and no
 * all-selected flag is given.
 */
package gift.panel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import live.evaluate.DrawableIds
import app.design.TextIds
import app.gift.databinding.ConstraintItemBinding
import app.gift.model.GiftSendTargetBean
import widget.setTextFromResource
import app.image.ImageLoader

class MultiSelectGiftAdapter(private val items: List<GiftSendTargetBean>, private val onItemClick: (List<String>) -> Unit) : RecyclerView.Adapter<MultiSelectGiftAdapter.MultiSelectViewHolder>() {

    class MultiSelectViewHolder(val binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup) : MultiSelectViewHolder {
                val binding = ConstraintItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return MultiSelectViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
        val item = items[position]
        ImageLoader.loadUrlOptions(holder.binding.firstImage, item.avatar, circle = true)

        // Checked beans show the separator and second image and use the selected label background.
        if (item.isChecked) {
            holder.binding.separatorView.visibility = View.VISIBLE
            holder.binding.secondImage.visibility = View.VISIBLE
            holder.binding.titleText.setBackgroundResource(DrawableIds.bg_member_selected)

        } else {
            holder.binding.separatorView.visibility = View.GONE
            holder.binding.secondImage.visibility = View.GONE
            holder.binding.titleText.setBackgroundResource(DrawableIds.bg_member_unselected)

        }

        // Visibility is decided first from micType and the label text after it, so a presenter
        // with an empty micType gets the text set but stays hidden.
        if (item.micType.isEmpty()) {
            holder.binding.titleText.visibility = View.GONE
        } else {
            holder.binding.titleText.visibility = View.VISIBLE
        }
        if (item.presenter) {
            holder.binding.titleText.setTextFromResource(TextIds.label_presenter)
        } else {
            when (item.micType) {
                "video" -> holder.binding.titleText.setTextFromResource(TextIds.label_video)
                "audio" -> holder.binding.titleText.setTextFromResource(TextIds.label_audio)
                else -> holder.binding.titleText.visibility = View.GONE
            }
        }

        holder.binding.root.setOnClickListener {
            // After a tap the full checked list is sent: with the first of three already checked,
            // tapping the second sends the first and second targetIds.
            item.isChecked = !item.isChecked
            notifyItemChanged(position)
            val mList = items.filter { it.isChecked }
            onItemClick(mList.map { it.targetId })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectViewHolder {
        return MultiSelectViewHolder.create(parent)
    }

    /**
     * Every bean is set at once, then the callback gets all ids or an empty list before the rows
     * are redrawn.
     */
    fun selectAll(isSelect: Boolean) {
        if (isSelect) {
            items.forEach { it.isChecked = true }
            onItemClick(items.map { it.targetId })
        } else {
            items.forEach { it.isChecked = false}
            onItemClick(emptyList())
        }
        notifyDataSetChanged()
    }
}

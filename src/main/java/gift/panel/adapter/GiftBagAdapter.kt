/*
 * Lists bag items from a private copy that submitItems replaces after diffing old against new by
 * propId. A partial bind whose first payload is "refresh_count_down_time" rewrites only the
 * remaining-time text; any other bind redraws the whole row. Click handlers look up the holder's
 * current position when tapped, so they report the item shown at that moment and ignore taps while
 * the row is being removed.
 */
package gift.panel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.design.TextIds
import app.gift.databinding.ItemGiftBagBinding
import app.i18n.I18nResources
import app.image.ImageLoader
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean
import util.TimeUtil

class GiftBagAdapter(list: List<GiftBagBean>?) :
    RecyclerView.Adapter<GiftBagAdapter.GiftBagViewHolder>() {

    companion object {
        const val MAX_VISIBLE_ITEMS = 8
    }

    /**
     * A private copy, so later changes to the caller's list do not affect the adapter.
     */
    private val items: MutableList<GiftBagBean> = mutableListOf<GiftBagBean>().apply {
        addAll(list?: emptyList())
    }

    var onItemClick: ((GiftBagBean, Int) -> Unit)? = null
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: GiftBagViewHolder, position: Int) {
        val bean = items[position]
        holder.bind(bean,position)
        // Reads adapterPosition at tap time rather than the bound position, so rows shifted by
        // later inserts or removals report the right item.
        holder.itemView.setSafeClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(items[pos], pos)
            }
        }
    }

    override fun onBindViewHolder(
        holder: GiftBagViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val bean = items[position]
        holder.bindWithPayloads(bean, position, payloads)
        // The payload path also sets the click handler again, so both bind paths leave the row
        // clickable.
        holder.itemView.setSafeClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(items[pos], pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftBagViewHolder {
        val binding = ItemGiftBagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftBagViewHolder(binding)
    }

    fun submitItems(list: List<GiftBagBean>?) {
        // GiftBagDiffCallback holds a reference to items itself, so the diff must finish before
        // items is cleared; clearing first would make the old list look empty.
        val diff = DiffUtil.calculateDiff(GiftBagDiffCallback(items, list), false)
        items.clear()
        items.addAll(list?: emptyList())
        diff.dispatchUpdatesTo(this)
    }

    class GiftBagViewHolder(val binding: ItemGiftBagBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: GiftBagBean?,position: Int) {
            bean ?: return
            val imageView = binding.ivIcon
            ImageLoader.loadImage(imageView, bean.icon)

            binding.tvName.text = bean.name

            // Falls back to a localized text when the bean has no price.
            val priceText = bean.price ?: I18nResources.getString(binding.root.context, TextIds.priceFallback)
            binding.tvPrice.text = priceText

            val remainTime = bean.remainTime()
            val duration = TimeUtil.formatDuration(remainTime)
            binding.tvCount.text = "${bean.count}"
            // The count badge shows only for counts above 1.
            binding.tvCount.visibility = if (bean.count > 1) View.VISIBLE else View.GONE

            binding.tvRemainTime.text = duration
        }

        fun bindWithPayloads(bean: GiftBagBean?, position: Int, payloads: MutableList<Any>) {
            bean ?: return
            // Only the first payload is checked; an empty payload list gives null and leads to a
            // full bind.
            val tag = payloads.getOrNull(0)
            if (tag == "refresh_count_down_time") {
                val remainTime = bean.remainTime()
                val duration = TimeUtil.formatDuration(remainTime)
                binding.tvRemainTime.text = duration
            } else {
                bind(bean, position)
            }
        }
    }
}

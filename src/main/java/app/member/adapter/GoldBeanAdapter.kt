/*
 * Shows gold bean records in a RecyclerView list. ListAdapter compares each newly submitted list
 * with the old one using DIFF_CALLBACK. onCreateViewHolder gets rows from
 * GoldBeanViewHolder.create. onBindViewHolder fills in the circular avatar, title, time and a
 * coloured, signed count.
 */
package app.member.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import com.jalralio.member_mine.repo.GoldBeanRecord

/**
 * 金豆记录列表适配器
 */
class GoldBeanAdapter : ListAdapter<GoldBeanRecord, GoldBeanViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GoldBeanRecord>() {
            override fun areItemsTheSame(
                oldItem: GoldBeanRecord,
                newItem: GoldBeanRecord
            ): Boolean {
                // Items are matched by whole-record equality, so a change to any field counts as a
                // removal plus an insertion, not an in-place rebind.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: GoldBeanRecord,
                newItem: GoldBeanRecord
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldBeanViewHolder {
        return GoldBeanViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: GoldBeanViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        ImageLoader.loadGifUrl(binding.avatarImage, item.avatarUrl, circle = true)
        binding.titleText.text = item.title
        binding.timeText.text = item.time
        
        // 金额颜色：正数绿色，否则黄色
        val countColor = if (item.count > 0) "#44D600" else "#FFAA00"
        binding.countText.setTextColor(android.graphics.Color.parseColor(countColor))
        // Only positive counts get an explicit plus sign, because negatives already carry their
        // minus: 5 shows "+5", 0 shows "0" and -3 shows "-3".
        binding.countText.text = if (item.count > 0) "+${item.count}" else "${item.count}"
    }
}

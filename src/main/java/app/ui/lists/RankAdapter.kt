/*
 * Shows task progress rows. Each bind writes an item's description, current and total counts,
 * diamond reward and icon into a RankViewHolder. Items are diffed by whole-object equality. A tap
 * on any row calls the single onClickItem callback, which receives no item or position.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadGifUrl
import member.model.MonthsTaskBean

class RankAdapter(private val onClickItem: ()-> Unit) : ListAdapter<MonthsTaskBean, RankViewHolder>(
    diffCallback
) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MonthsTaskBean>() {
            override fun areItemsTheSame(
                oldItem: MonthsTaskBean,
                newItem: MonthsTaskBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MonthsTaskBean,
                newItem: MonthsTaskBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        return RankViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {

            descText.text = item.desc
            currentCountText.text = item.currentCount.toString()
            // The counts render as two views, so current 3 and total 10 show as 3 and /10.
            totalCountText.text = "/" + item.totalCount
            diamondText.text = "+" + item.diamond
            iconImage.loadGifUrl(item.icon)

            root.setOnClickListener {
                onClickItem()
            }
        }
    }
}

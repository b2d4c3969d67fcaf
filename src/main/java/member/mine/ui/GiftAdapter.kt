/*
 * Binds GiftItem rows for a RecyclerView and restyles each row by its type. Type 1 gets its own
 * background and a badge, while other types show the title instead. Type 2 also has its own
 * background and white text, and any other type gets the normal background and a gray title. Icon
 * size, icon margins and row margins are set in code on every bind. Every row click calls the
 * owner's onClickItem callback, then records the click for analytics.
 */
package member.mine.ui

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import live.evaluate.DrawableIds
import app.util2.dpToPx
import app.image.ImageLoader
import signmodel.GiftItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 礼物项 Adapter
 */
class GiftAdapter(
    private val onClickItem: () -> Unit
) : ListAdapter<GiftItem, GiftViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val data = getItem(position)
        val binding = holder.binding
        // Stops binding on a null item, so the row keeps whatever content it was last bound to.
        data ?: return

        when (data.type) {
            1 -> binding.root.setBackgroundResource(DrawableIds.giftItemBgType1)
            2 -> binding.root.setBackgroundResource(DrawableIds.giftItemBgType2)
            else -> binding.root.setBackgroundResource(DrawableIds.giftItemBgNormal) // 普通
        }

        // The tag is hidden on every bind, and only its text color still follows the type, with
        // one translucent color for type 2 and another for all others.
        binding.tvTag.apply {
            visibility = View.GONE
            setTextColor(Color.parseColor(if (data.type == 2) "#66ffffff" else "#66ff8c4e"))
        }

        ImageLoader.loadUrlOptions(binding.ivGift, data.imageUrl)

        // 动态调整ImageView的宽高和约束
        val layoutParams = binding.ivGift.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = 36.dpToPx()
        layoutParams.height = 36.dpToPx()
        // -1 is ConstraintLayout's unset value, so this clears any bottom constraint set in the
        // layout file, and the icon is placed by its remaining constraints and the 5dp top margin.
        layoutParams.bottomToBottom = -1
        layoutParams.topMargin = 5.dpToPx()
        layoutParams.setMarginStart(5.dpToPx())
        layoutParams.setMarginEnd(5.dpToPx())
        // 应用布局参数
        binding.ivGift.layoutParams = layoutParams

        binding.tvTitle.apply {
            text = data.title
            visibility = View.GONE
        }
        // Title and badge are both reset before the type check, so a recycled row never keeps the
        // other type's view visible.
        binding.ivBadge.visibility = View.GONE
        if (data.type == 1) {
            binding.ivBadge.visibility = View.VISIBLE
        } else {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.setTextColor(Color.parseColor(if (data.type == 2) "#ffffff" else "#999999"))
        }

        // 设置布局参数
        val item = binding.root
        val layoutParamsItem = item.layoutParams as ViewGroup.MarginLayoutParams
        // 给item设置左右边距
        layoutParamsItem.setMarginStart(1.dpToPx())
        layoutParamsItem.setMarginEnd(1.dpToPx())
        // 重新应用布局参数
        item.layoutParams = layoutParamsItem

        binding.root.setOnClickListener {
            // The callback receives no item or position, so the owner learns only that some gift
            // was tapped.
            onClickItem()
            onItemClick(binding.root)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        return GiftViewHolder.create(parent)
    }

    @SensorsDataInstrumented
    private fun onItemClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        /**
         * Uses the same full-equality identity as the game list, so an edited gift is diffed as a
         * removal plus an insertion.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftItem>() {
            override fun areItemsTheSame(
                oldItem: GiftItem,
                newItem: GiftItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: GiftItem,
                newItem: GiftItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}

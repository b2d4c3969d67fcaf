/*
 * A ListAdapter of gift relation labels, diffed by giftRelationId. It redraws a row only when the
 * selection state changes. compact lays rows out with wrapped width and a start margin only;
 * otherwise rows fill the width with equal margins and a fixed-width label. A click on the label
 * passes the bound item to onItemClick.
 */
package gift.panel.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.util2.dpToPx
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftRelationData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GiftRelationAdapter(
    private val compact: Boolean = true,
    private val onItemClick: (GiftRelationData) -> Unit,
) : ListAdapter<GiftRelationData, GiftItemViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftItemViewHolder {
        return GiftItemViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
        val bean = getItem(position)
        val view = holder.binding.root
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // Layout params are set on every bind, because recycled views may keep margins from an
        // earlier bind.
        layoutParams.width = if (compact) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (compact) {
            layoutParams.marginStart = 8.dpToPx()
        } else {
            // These margins are written only in full mode, so compact rows keep whatever end, top
            // and bottom margins the layout gives them.
            layoutParams.marginStart = 7.dpToPx()
            layoutParams.marginEnd = 7.dpToPx()
            layoutParams.topMargin = 7.dpToPx()
            layoutParams.bottomMargin = 7.dpToPx()
        }
        view.layoutParams = layoutParams

        holder.binding.tvRelationName.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = if (compact) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (100 as Number).dpToPx()
            }
            it.layoutParams = layoutParams
            // isSelected drives the label's selected drawable and text state.
            it.isSelected = bean.isSelect
            it.text = bean.giftRelationName
            it.setOnClickListener {
                // Passes the bean captured at bind time, which is current because a selection
                // change rebinds the row.
                onItemClick(bean)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftRelationData>() {
            override fun areItemsTheSame(
                oldItem: GiftRelationData,
                newItem: GiftRelationData
            ): Boolean {
                return oldItem.giftRelationId == newItem.giftRelationId
            }

            override fun areContentsTheSame(
                oldItem: GiftRelationData,
                newItem: GiftRelationData
            ): Boolean {
                // Only the selection flag counts as content, so a new name with the same id and
                // selection does not redraw the row.
                return oldItem.isSelect == newItem.isSelect
            }

        }
    }
}

/*
 * Shows gold and diamond consume records in a RecyclerView, with list updates diffed through
 * ConsumeRecord.DIFF_CALLBACK. Each bind fills the title, time, amount, optional duration and
 * bonus value, the icons and a circular avatar, and attaches two click handlers. Tapping the
 * avatar routes to the member detail page with a gold or diamond source. Tapping the row routes to
 * a gold or diamond record detail page, but only for video records with a positive id.
 */
package member.consume

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.live.model.ConsumeRecord
import app.router.Router
import app.ui.binding7.ConsumeRecordItemBinding
import app.util2.DateFormatter
import app.util2.dpToPx
import com.pelvinix.jalralio.products.repo.constant.ConsumeDataType
import com.obrovan.base.media.imageloader.ImageScaleType
import res.ResourceIds
import java.util.Date
import text.isNullOrEmpty

class ConsumeRecordAdapter : ListAdapter<ConsumeRecord, ConsumeRecordAdapter.ConsumeRecordViewHolder>(
    ConsumeRecord.DIFF_CALLBACK
) {

    companion object {
        /**
         * Returns without routing when memberId is null or empty; the detail and plain types of
         * one currency share a source string, so GOLD and GOLD_DETAIL both send "gold".
         */
        private fun onSourceClick(item: ConsumeRecord, view: View) {
            if (item.memberId.isNullOrEmpty()) {
                return
            }

            val source = when (item.type) {
                ConsumeDataType.GOLD, ConsumeDataType.GOLD_DETAIL -> "gold"
                ConsumeDataType.DIAMOND, ConsumeDataType.DIAMOND_DETAIL -> "diamond"
            }
            Router.buildRoute("/member/member_detail")
                .addParameter("target_id", item.memberId)
                .addParameter("source", source)
                .call()
        }

        private fun onRecordClick(item: ConsumeRecord, view: View) {
            // Only video records with a positive id open a detail page, so a record with id 0, or
            // any non-video record, does nothing.
            if (!item.video || item.id <= 0) {
                return
            }

            // As a when expression with no else branch, this must cover every ConsumeDataType
            // value, and both types of each currency share one detail path.
            val path = when (item.type) {
                ConsumeDataType.GOLD, ConsumeDataType.GOLD_DETAIL -> "/feature/product/consume_gold_record_detail"
                ConsumeDataType.DIAMOND, ConsumeDataType.DIAMOND_DETAIL -> "/feature/product/consume_diamond_record_detail"
            }
            Router.buildRoute(path)
                .addParameter("detail_id", item.id)
                .call()
        }
    }

    override fun onBindViewHolder(holder: ConsumeRecordViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.itemTitleTv.text = item.title
        holder.binding.itemTitleTv.isSelected = true
        // The timestamp is treated as seconds and scaled to milliseconds for Date, so 90 becomes
        // 90000 ms; a zero or negative timestamp shows an empty time.
        holder.binding.itemTimeTv.text = if (item.timestamp > 0) {
            DateFormatter.format(Date(item.timestamp * 1000), "yyyy-MM-dd HH:mm")
        } else {
            ""
        }
        holder.binding.itemAmountTv.text = item.count
        holder.binding.itemAmountTv.setTextColor(item.rank)
        // Each view is set in both branches because a recycled holder would otherwise keep the
        // previous item's state.
        if (item.callDuration.isEmpty()) {
            holder.binding.itemDurationTv.visibility = View.GONE
        } else {
            holder.binding.itemDurationTv.visibility = View.VISIBLE
            holder.binding.itemDurationTv.text = item.callDuration
        }
        // A minutes value of 5 shows "(+5)" coloured by item.seconds; zero or less clears the text
        // but does not reset its colour.
        if (item.minutes > 0) {
            holder.binding.itemAddValueTv.text = "(+${item.minutes})"
            holder.binding.itemAddValueTv.setTextColor(item.seconds)
        } else {
            holder.binding.itemAddValueTv.text = ""
        }
        // The end margin of the bonus text is 6 dp when the video icon is visible and 12 dp
        // otherwise.
        if (item.video) {
            holder.binding.itemVideoIcon.visibility = View.VISIBLE
            holder.binding.itemAddValueTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = 6.dpToPx()
            }
        } else {
            holder.binding.itemVideoIcon.visibility = View.GONE
            holder.binding.itemAddValueTv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                marginEnd = 12.dpToPx()
            }
        }

        if (!item.titleIconUrl.isBlank()) {
            holder.binding.itemTitleIconIv.visibility = View.VISIBLE
            ImageLoader.loadUrl(holder.binding.itemTitleIconIv, item.titleIconUrl)
        } else {
            holder.binding.itemTitleIconIv.visibility = View.GONE
            // Clearing the drawable stops a recycled holder from showing the previous row's icon.
            holder.binding.itemTitleIconIv.setImageDrawable(null)
        }

        // Only the plain GOLD and DIAMOND types get a type icon; the detail types get none.
        if (item.type == ConsumeDataType.GOLD) {
            ImageLoader.loadResource(holder.binding.itemTypeIconIv, ResourceIds.goldIcon)
        } else if (item.type == ConsumeDataType.DIAMOND) {
            ImageLoader.loadResource(holder.binding.itemTypeIconIv, ResourceIds.diamondIcon)
        } else {
            holder.binding.itemTypeIconIv.setImageDrawable(null)
        }
        ImageLoader.loadUrlOptions(
            holder.binding.itemAvatarIv, item.avatarUrl, circle = true,
            scaleType = ImageScaleType.CENTER_CROP
        )

        // The listeners are replaced on every bind, so they capture the item currently shown in
        // this holder.
        holder.binding.itemAvatarIv.setOnClickListener { onSourceClick(item, it) }
        holder.binding.root.setOnClickListener { onRecordClick(item, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConsumeRecordViewHolder {
        val binding =
            ConsumeRecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConsumeRecordViewHolder(binding)
    }

    class ConsumeRecordViewHolder(val binding: ConsumeRecordItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}

/*
 * Shows FamilyInfo2 entries as cards in a RecyclerView, with ListAdapter diffing rows through
 * FamilyInfo2.itemCallback. A full bind fills the text and images, shows optional sections only
 * when their source string or list is non-empty, and builds one flipper row per activity. The
 * three-argument overload re-styles only the apply button when the first payload is
 * "applyStatusChanged", and bindApplyButton is the one place both bind paths use to style that
 * button. Clicks go through the private DispatchItemClick object, which routes activity rows to a
 * URL and hands apply and card clicks to callbacks stored on the item.
 */
package app.family.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.RoomDetailBinding
import app.binding7.StateLayoutBinding
import app.core2.ActivityUtils
import app.family.R
import app.i18n.I18nResources
import app.image.ImageLoader
import app.route3.RouteDispatcher
import app.util2.dpToPx
import com.obrovan.base.media.imageloader.ImageScaleType
import com.jalralio.feature.message.family.repo.bean.FamilyActivityBean
import family.FamilyInfo2

class FamilyActivityAdapter : ListAdapter<FamilyInfo2, FamilyActivityAdapter.FamilyActivityViewHolder>(FamilyInfo2.itemCallback) {

    class FamilyActivityViewHolder(val binding: RoomDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyActivityViewHolder {
        val binding = RoomDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FamilyActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FamilyActivityViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.charm.text = item.name
        // The label is fetched from the app context on every bind and joined as label, ": ", then
        // the prestige value, so a prestige of 120 reads as the label followed by ": 120".
        holder.binding.charmId.text = "${I18nResources.getString(ActivityUtils.getAppContext(), R.string.family_prestige)}: " + item.prestige
        ImageLoader.loadUrlOptions(
            holder.binding.iconImageView,
            item.avatarUrl,
            cornerRadius = dpToPx(12)
        )
        // The member count is shown as a bare number with no label, so 35 becomes "35".
        holder.binding.levelTextView.text = item.memberCount.toString()
        holder.binding.sexTextView.text = item.announcement

        // 处理申请按钮状态
        bindApplyButton(holder, item)

        // 选填字段赋值（有数据时可见且赋值，无数据则隐藏）
        if (item.medalUrl.isNotEmpty()) {
            // Each optional view is set to VISIBLE or GONE on both branches, because a recycled
            // holder keeps whatever visibility the previous item left.
            holder.binding.ivClose.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(holder.binding.ivClose, item.medalUrl)
        } else {
            holder.binding.ivClose.visibility = View.GONE
        }

        if (item.sponsorUrl.isNotEmpty()) {
            holder.binding.moreImageView.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(holder.binding.moreImageView, item.sponsorUrl)
        } else {
            holder.binding.moreImageView.visibility = View.GONE
        }

        if (item.femalePercent.isNotEmpty()) {
            holder.binding.ageTextView.visibility = View.VISIBLE
            holder.binding.ageTextView.text = item.femalePercent
        } else {
            holder.binding.ageTextView.visibility = View.GONE
        }

        if (item.activityList.isNotEmpty()) {
            holder.binding.tagLayout.visibility = View.VISIBLE
            holder.binding.wealthViewFlipper.visibility = View.VISIBLE
            // 复用的 ViewHolder 先清掉上次绑定添加的活动项
            holder.binding.wealthViewFlipper.removeAllViews()
            // Each row is inflated with attachToParent false and then added by addView, so the
            // flipper holds exactly one child per activity.
            for (activity in item.activityList) {
                // 为每条活动创建独立布局项
                val itemLayout = StateLayoutBinding.inflate(
                    LayoutInflater.from(holder.binding.root.context),
                    holder.binding.wealthViewFlipper,
                    false
                )
                // 给独立布局设置点击事件
                itemLayout.root.setOnClickListener { DispatchItemClick.onActivityClick(activity, it) }
                // 活动赋值
                itemLayout.primaryText.text = "${I18nResources.getString(ActivityUtils.getAppContext(), R.string.family_activity_prefix)}${activity.theme}"
                // The secondary text reuses the same family_activity_prefix string, this time
                // placed before time_format instead of theme.
                itemLayout.secondaryText.text = "${I18nResources.getString(ActivityUtils.getAppContext(), R.string.family_activity_prefix)}${activity.time_format}"
                holder.binding.wealthViewFlipper.addView(itemLayout.root)
            }
            // 当活动数量大于1时，启动自动轮播翻页
            if (item.activityList.size > 1) {
                holder.binding.wealthViewFlipper.startFlipping()
            }
        } else {
            holder.binding.tagLayout.visibility = View.GONE
            holder.binding.wealthViewFlipper.visibility = View.GONE
        }

        // The flag text is shown and clWealth is hidden on every full bind, whatever the item
        // holds.
        holder.binding.seatNumTv.text = item.nationFlags
        holder.binding.seatNumTv.visibility = View.VISIBLE
        holder.binding.clWealth.visibility = View.GONE

        if (item.backgroundUrl.isNotEmpty()) {
            holder.binding.iconFrameImageView.visibility = View.VISIBLE
            ImageLoader.loadUrlOptions(holder.binding.iconFrameImageView, item.backgroundUrl, scaleType = ImageScaleType.CENTER_CROP)
        } else {
            holder.binding.iconFrameImageView.visibility = View.GONE
        }

        // 申请按钮点击事件
        holder.binding.charm2.setOnClickListener { DispatchItemClick.onApplyClick(item, it) }

        // The apply and card listeners are set again on each bind, so they capture the current
        // item rather than the one a recycled holder showed before.
        holder.binding.root.setOnClickListener { DispatchItemClick.onCardClick(item, it) }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: FamilyActivityViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. An empty payload list, or any other first value,
        // falls back to the full two-argument bind.
        if (payloads.isNotEmpty() && payloads[0] == "applyStatusChanged") {
            val item = getItem(position)
            bindApplyButton(holder, item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * A pending item gets the pending text, background and text color, which marks the button as
     * already used. Any other item gets the apply text, background and a different color.
     */
    fun bindApplyButton(holder: FamilyActivityViewHolder, item: FamilyInfo2) {
        if (item.isApplyPending) {
            holder.binding.charm2.setTextColor(Color.parseColor("#FFDDDDDD"))
            holder.binding.charm2.text = I18nResources.getString(ActivityUtils.getAppContext(), R.string.family_apply_pending)
            holder.binding.charm2.setBackgroundResource(R.drawable.bg_apply_pending)
        } else {
            holder.binding.charm2.setTextColor(Color.parseColor("#FFFF0080"))
            holder.binding.charm2.text = I18nResources.getString(ActivityUtils.getAppContext(), R.string.family_apply)
            holder.binding.charm2.setBackgroundResource(R.drawable.bg_apply)
        }
    }

    private object DispatchItemClick {
        fun onActivityClick(activity: FamilyActivityBean, view: View) {
            // Tapping an activity row sends that activity's list_h5_url to
            // RouteDispatcher.dispatchUrl.
            RouteDispatcher.dispatchUrl(activity.list_h5_url)
        }

        fun onApplyClick(item: FamilyInfo2, view: View) {
            // A tap on a pending button does nothing, and so does a tap when onClick2ApplyFamily
            // is null. Otherwise the callback receives the family id.
            if (!item.isApplyPending) item.onClick2ApplyFamily?.invoke(item.id)
        }

        fun onCardClick(item: FamilyInfo2, view: View) {
            // When onClick2FamilyDetail is set, the card click passes it item.id.
            item.onClick2FamilyDetail?.invoke(item.id)
        }
    }
}

/*
 * Shows one list of FriendFootBean in a RecyclerView as three kinds of row, chosen by each bean's
 * itemType: full-width user cards, a full-width spacer and half-width recommendation cards.
 * onCreateViewHolder inflates the binding for the type, and onBindViewHolder tags every child view
 * with the bean's recommendation id for SensorsData before handing off to the binder that matches
 * the holder class. Binding a spacer updates firstPosition, which the recommend binder reads to
 * alternate dividers, so the divider pattern depends on the most recently bound spacer. Taps are
 * reported through three nullable callbacks set by the caller; while a callback is null, the tap
 * does nothing.
 */
package footprint

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.SingleTeamConfigProvider
import app.core2.ColorUtils
import app.core2.HtmlUtils
import app.core2.setSafeClickListener
import app.image.ImageLoader
import live.evaluate.DrawableIds
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import gift.res.GiftResRepository
import org.json.JSONObject
import text.isNullOrEmpty
import ui.binding2.AvatarItemBinding
import ui.binding2.SingleTextBinding
import ui.binding2.UserCardBinding
import view.walk.ViewChildren

class FriendFootAdapter(
    private val mContext: Context,
    private val mBeans: List<FriendFootBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Fired by taps on a user card's item view in the say-hi and default states, with the bean and
     * the adapter position at tap time.
     */
    var onItemClick : ((FriendFootBean, Int) -> Unit)? = null
    /**
     * The third argument is "footprint" for a live user card and "recommend" for a recommendation
     * card.
     */
    var onFootprintClick : ((FriendFootBean, Int, String) -> Unit)? = null
    /**
     * Fired only from the end indicator in the default state, the only state where the indicator
     * is enabled.
     */
    var onEndClick : ((FriendFootBean, Int) -> Unit)? = null

    /**
     * Index of the first row after the last bound spacer; it stays 0 until a spacer is bound, so
     * recommend cards are counted from the top of the list.
     */
    var firstPosition = 0

    private val inflater = LayoutInflater.from(mContext)

    /**
     * Read once at construction and may be null; the medal request in bindItem then receives null
     * through the safe call.
     */
    private val config= SingleTeamConfigProvider.get()

    class ItemViewHolder(val  binding: UserCardBinding) : RecyclerView.ViewHolder(binding.root)

    class SpaceViewHolder(val  binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root)

    class RecommendViewHolder(val  binding: AvatarItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = mBeans.size

    /**
     * The values 0, 1 and 2 select the layouts in onCreateViewHolder; any other value falls back
     * to the user card.
     */
    override fun getItemViewType(position: Int): Int = mBeans[position].itemType


    /**
     * Priority is live, then say-hi, then default, and each branch sets the indicator, icon, label
     * and a click listener again because holders are recycled. The indicator keeps the listener it
     * got in the default branch, so disabling it is what stops onEndClick in the other two states.
     */
    private fun bindStatus(bean: FriendFootBean, holder: ItemViewHolder){
        if (bean.isLiving()){
            holder.binding.constraintEndIndicator.setBackgroundResource(DrawableIds.livingBackground)
            holder.binding.imageStart.setImageResource(DrawableIds.livingIcon)
            holder.binding.nameText.text = bean.liveStatus?.live_label?.content
            holder.binding.constraintEndIndicator.isEnabled = false
            holder.binding.root.setSafeClickListener{
                // bindingAdapterPosition is read when the tap happens, so it follows moves made
                // after binding; it is -1 (NO_POSITION) while the row is being removed.
                onFootprintClick?.invoke(bean, holder.bindingAdapterPosition, "footprint")
            }
        } else if (bean.showSayHi()){
            holder.binding.constraintEndIndicator.setBackgroundResource(DrawableIds.sayHiBackground)
            holder.binding.imageStart.setImageResource(DrawableIds.sayHiIcon)
            holder.binding.nameText.text = bean.liveStatus?.desc
            holder.binding.constraintEndIndicator.isEnabled = false
            holder.itemView.setSafeClickListener {
                onItemClick?.invoke(bean, holder.bindingAdapterPosition)
            }
        } else{
            holder.binding.constraintEndIndicator.setBackgroundResource(DrawableIds.defaultBackground)
            holder.binding.imageStart.setImageResource(DrawableIds.defaultIcon)
            holder.binding.nameText.text = bean.liveStatus?.desc
            holder.binding.constraintEndIndicator.setSafeClickListener{
                onEndClick?.invoke(bean, holder.bindingAdapterPosition)
            }
            holder.binding.constraintEndIndicator.isEnabled = true
            holder.itemView.setSafeClickListener {
                onItemClick?.invoke(bean, holder.bindingAdapterPosition)
            }
        }
    }



    private fun bindItem(holder : ItemViewHolder, position: Int){
        val bean = mBeans[position]

        holder.binding.countText.text = bean.member?.nickname

        // When no party level is present, the medal image is hidden, and status == 2 is passed as
        // the third argument of the medal lookup.
        val level = bean.special_effect?.single_party_level

        if (level!=null){
            holder.binding.imageMiddle.visibility = View.VISIBLE

            ImageLoader.loadImage(holder.binding.imageMiddle,
                config?.getSingleTeamMedal(level.level, level.bg_id, level.status==2))
        }else{
            holder.binding.imageMiddle.visibility = View.GONE
        }

        holder.binding.subtitleText.text = bean.appendSpannableInfo(bean.labels)
        val detailLabelsInfo = bean.appendHtmlInfo(bean.detailLabels)
        if (detailLabelsInfo.isNullOrEmpty()){
            // INVISIBLE rather than GONE keeps the space for the detail line, so cards with and
            // without it have the same layout.
            holder.binding.imageEnd.visibility = View.INVISIBLE
            holder.binding.titleText.visibility = View.INVISIBLE
        }else{
            holder.binding.imageEnd.visibility = View.VISIBLE
            holder.binding.titleText.visibility = View.VISIBLE
            holder.binding.titleText.text = HtmlUtils.fromHtml(detailLabelsInfo)
        }

        holder.binding.avatarView.setAvatar(bean.member?.avatar_url, true)
        holder.binding.avatarView.setAvatarVisible(View.VISIBLE)
        if (bean.isLiving()){
            holder.binding.avatarView.setLivingStatusSVGAAssets("live_status_light_new.svga")
            holder.binding.avatarView.setLivingStatusVisible(View.VISIBLE)
            holder.binding.avatarView.setWaveVisible(View.VISIBLE)
            holder.binding.avatarView.setAvatarBorderVisible(View.VISIBLE)
        }else{
            holder.binding.avatarView.setLivingStatusVisible(View.INVISIBLE)
            holder.binding.avatarView.setWaveVisible(View.INVISIBLE)
            holder.binding.avatarView.setAvatarBorderVisible(View.INVISIBLE)
        }
        bindStatus(bean, holder)

        val time = bean.getListViewTime()
        holder.binding.timeText.visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.timeText.text = time

        // The map writes each medal's url in place on the bean's own medal objects, then drops
        // medals with no image. If every medal is dropped, the list is shown empty, and a new
        // MedalAdapter is built on every bind.
        if (!bean.effect?.medals.isNullOrEmpty()){

            val items = bean.effect?.medals?.map { item ->
                item.url = GiftResRepository.getGiftImage(item.id.toString())
                item
            }?.filterNot { it.url.isNullOrEmpty()} ?: emptyList()
            holder.binding.recyclerView.visibility = View.VISIBLE
            // An empty string stands in when the bean has no member.
            val targetId = bean.member?.id ?: ""
            holder.binding.recyclerView.adapter = MedalAdapter(items, targetId = targetId)
        }else{
            holder.binding.recyclerView.visibility = View.GONE
        }
    }

    private fun bindRecommendItem(holder: RecommendViewHolder, position: Int){
        val bean = mBeans[position]

        holder.binding.avatarView.setAvatar(bean.member?.avatar_url, true)
        holder.binding.avatarView.setAvatarVisible(View.VISIBLE)
        if (bean.isLiving()){
            // Uses a different SVGA asset from the user card's live indicator.
            holder.binding.avatarView.setLivingStatusSVGAAssets("live_status_light_blue.svga")
            holder.binding.avatarView.setLivingStatusVisible(View.VISIBLE)
            holder.binding.avatarView.setWaveVisible(View.VISIBLE)
            holder.binding.avatarView.setAvatarBorderVisible(View.VISIBLE)
        }else{
            holder.binding.avatarView.setLivingStatusVisible(View.INVISIBLE)
            holder.binding.avatarView.setWaveVisible(View.INVISIBLE)
            holder.binding.avatarView.setAvatarBorderVisible(View.INVISIBLE)
        }

        holder.binding.textFive.text = bean.member?.nickname ?: ""

        // Only an explicit true from isMale() gets the male badge, so a missing member shows the
        // female badge.
        holder.binding.badgeImage.setImageResource(if (bean.member?.isMale() == true) DrawableIds.maleBadge  else DrawableIds.femaleBadge )

        // Elvis binds tighter than >, so a missing province counts as length 0. For example, a
        // 15-character province keeps its first 12 characters plus "...". A null province gives
        // the text "null" here, but the checks below hide both views.
        val province = if (bean.member?.province?.length?: 0 > 12) bean.member?.province?.substring(0, 12) +"..." else bean.member?.province
        holder.binding.textFour.text = "$province"

        holder.binding.textTwo.text = "${bean.member?.age}"

        holder.binding.textThree.visibility = if (province.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.binding.textFour.visibility = if (province.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.binding.textOne.text = bean.source ?: ""
        holder.binding.textOne.visibility = if (bean.source.isNullOrEmpty()) View.GONE else View.VISIBLE

        val drawable = GradientDrawable()
        val radius = dpToPx(8).toFloat() // 角半径
        // The pairs are x,y radii in the order top-left, top-right, bottom-right, bottom-left, so
        // only the top-left and bottom-right corners are rounded by 8 dp.
        drawable.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f) // 四个角的半径
        // Each end of the gradient is checked on its own, and only an end that fails
        // ColorUtils.isColorString falls back to its default color.
        drawable.setColors(intArrayOf(
            Color.parseColor(if (ColorUtils.isColorString(bean.source_color_code?.start)) bean.source_color_code?.start else "#73D2E6"),
            Color.parseColor(if (ColorUtils.isColorString(bean.source_color_code?.end)) bean.source_color_code?.end else "#C04BD7")
        ))
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        holder.binding.textOne.setBackgroundDrawable(drawable)

        // 设置点击事件
        holder.itemView.setSafeClickListener {
            // Unlike the user card, this passes the position captured at bind time, which can be
            // out of date if rows move without a rebind.
            onFootprintClick?.invoke(bean, position, "recommend")
        }

        // 设置分割线显示
        if ((position - firstPosition) %4 == 0) {
            holder.binding.dividerTop.visibility = View.VISIBLE
            holder.binding.dividerBottom.visibility = View.GONE
        } else if ((position - firstPosition) %4 == 1){
            holder.binding.dividerTop.visibility = View.GONE
            holder.binding.dividerBottom.visibility = View.VISIBLE
        } else if ((position - firstPosition) %4 == 2){
            holder.binding.dividerTop.visibility = View.VISIBLE
            holder.binding.dividerBottom.visibility = View.GONE
        } else {
            holder.binding.dividerTop.visibility = View.GONE
            holder.binding.dividerBottom.visibility = View.VISIBLE
        }
    }

    private fun bindSpace(holder: SpaceViewHolder, position: Int){
        // The spacer has no content to fill; binding it only moves the divider counting to start
        // at the next row.
        firstPosition = position + 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This replaces any spanSizeLookup already on the grid, and it follows itemType
            // through getItemViewType.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // user cards and the spacer fill the row, recommend cards take half of it
                    return when(getItemViewType(position)) {
                        0 -> 2
                        1 -> 2
                        2 -> 1
                        else -> 2
                    }

                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // tag the item's views with the recommendation id for analytics
        ViewChildren.children(holder.itemView).forEach {
            // getOrNull and the empty-string fallback mean every view still gets a recom_id
            // property, even when the bean has no live status.
            SensorsDataAPI.sharedInstance().setViewProperties(it, JSONObject().put("recom_id", this.mBeans.getOrNull(position)?.liveStatus?.recomId ?: ""))
        }
        when (holder) {
            is ItemViewHolder -> {
                bindItem(holder, position)
            }
            is SpaceViewHolder -> {
                bindSpace(holder, position)
            }
            is RecommendViewHolder -> {
                bindRecommendItem(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0: user card, 1: spacer, 2: recommend card
        return when (viewType) {
            0 -> {
                val binding = UserCardBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
            1 -> {
                val binding = SingleTextBinding.inflate(inflater, parent, false)
                SpaceViewHolder(binding)
            }
            2 -> {
                val binding = AvatarItemBinding.inflate(inflater, parent, false)
                RecommendViewHolder(binding)
            }
            else -> {
                // The fallback builds a user card for an unknown type, which matches the 2-span
                // default in the span lookup.
                val binding = UserCardBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }
        }
    }
}

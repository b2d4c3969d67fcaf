/*
 * Shows gifts as RecyclerView rows, drawing each one's selection, price or free-gift countdown,
 * tag icon, name and price. New lists come in through onGiftsSelected, which diffs them by id
 * against the current list and keeps the gift the user last picked. The adapter holds one
 * CountDownTimer and the holder it drives, so only one free-gift countdown runs at a time; binding
 * another gift to that holder, resetting it, or detaching the adapter stops it. Tapping a row
 * selects that gift, which redraws every row, and then passes the tap to clickListener. Rows with
 * a negative id are reset as empty placeholders.
 */
package gift.panel.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import live.evaluate.DrawableIds
import app.design.MenuIds
import app.gift.databinding.ItemGiftBinding
import app.image.ImageLoader
import app.log4.LogFacade
import app.util2.DisplayUtils
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift
import com.obrovan.gift_panel.giftpanel.ui.view.RepeatClickView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import live.base.LiveBaseModule
import text.isNullOrEmpty

class GiftAdapter(
    private val context: Context,
    gifts: List<Gift>?,
    private val sceneName: String,
    private val darkTheme: Boolean,
) : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>(), GiftSelectionListener {
    companion object {
        const val MAX_VISIBLE_ITEMS = 8
        /**
         * Log tag for the free-gift trace in bindGift.
         */
        val TAG = GiftAdapter::class.java.simpleName
    }

    /**
     * Gets long clicks through onGiftClick and taps through onRepeatClick; set it before rows can
     * be long-pressed.
     */
    var clickListener: GiftActionListener? = null
    private var gifts: List<Gift> = gifts ?: listOf()
    /**
     * Id chosen through selectGift; 0 means the user has not picked one, so the list's own
     * default_select flags are used.
     */
    private var selectedId = 0

    override fun onGiftsSelected(newGifts: List<Gift>) {
        // 不更换上次选中礼物
        if (selectedId != 0) {
            newGifts.forEach {
                it.default_select = (it.id == selectedId)
            }
        }
        // The diff must be computed while gifts still holds the old list; moves are not detected,
        // so a reordered gift counts as removed and inserted.
        val diffResult = DiffUtil.calculateDiff(GiftDiffCallback(gifts, newGifts), false)
        gifts = newGifts
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return gifts.size
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        // Positions past the end or gifts with a negative id are drawn as blank placeholders.
        if (position < gifts.size && gifts[position].id >= 0) {
            bindGift(holder, position)
        } else {
            resetItem(holder)
        }
    }

    fun bindGift(holder: GiftViewHolder, position: Int) {
        if (gifts.isEmpty()) {
            return
        }
        val gift = gifts[position]

        if (gift.default_select) {
            holder.binding.root.setBackgroundResource(DrawableIds.giftSelectedBackground)
        } else {
            holder.binding.root.setBackgroundColor(Color.TRANSPARENT)
        }

        if (gift.is_free) {
            LogFacade.verbose(
                TAG,
                "init ::[freeGiftTrace] hasFree = ${gift.has_get_free}, countDown = ${LiveBaseModule.timeout}"
            )
        }
        // An unclaimed free gift swaps the price for a countdown of LiveBaseModule.timeout ms; any
        // earlier timer is cancelled because the adapter tracks only one.
        if (gift.is_free && !gift.has_get_free) {
            holder.binding.layoutPrice.visibility = View.GONE
            holder.binding.layoutCountdown.visibility = View.VISIBLE
            countDownTimer?.cancel()
            val timer = FreeGiftTimer(holder, LiveBaseModule.timeout)
            timer.start()
            countDownTimer = timer
            countDownHolder = holder
        } else {
            // This recycled holder may still be driving the countdown for an earlier gift;
            // stopping it keeps onTick and onFinish from writing over this row.
            if (countDownHolder === holder) {
                countDownTimer?.cancel()
                countDownHolder = null
            }
            holder.binding.layoutPrice.visibility = View.VISIBLE
            holder.binding.layoutCountdown.visibility = View.GONE
        }

        // A claimed free gift shows the free icon in place of the price icon, as
        // FreeGiftTimer.onFinish does.
        if (gift.is_free && gift.has_get_free) {
            holder.binding.ivPriceIcon.setImageResource(DrawableIds.freeGiftIcon)
        } else {
            holder.binding.ivPriceIcon.setImageResource(DrawableIds.priceIcon)
        }

        // Passes the gift and the position captured at bind time.
        holder.binding.layoutContent.setOnLongClickListener {
            clickListener!!.onGiftClick(gift, position)
            true
        }
        holder.binding.ivGiftIcon.visibility = View.VISIBLE
        holder.binding.repeatClickView.listener = RepeatClickListener(holder)
        holder.binding.repeatClickView.visibility = View.GONE
        // A tap first moves the selection, unless the gift is a red packet, then passes the row
        // and its repeat-click view to the listener. Tracking runs even when no listener is set.
        holder.binding.layoutContent.setOnClickListener { view: View ->
            clickListener?.let {
                // 红包礼物不调用选中逻辑
                if (!gift.is_red_packet) {
                    selectGift(gift.id)
                }
                it.onRepeatClick(holder.binding.root, gift, position, holder.binding.repeatClickView)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // The tag bitmap arrives through a callback, which sizes the icon in applyTagBitmap. The
        // view is made visible right away.
        if (!isNullOrEmpty(gift.tag_icon)) {
            ImageLoader.customLoadUrl(context, gift.tag_icon) {
                bitmap ->
               applyTagBitmap(holder, bitmap)
            }
            holder.binding.ivTagIcon.visibility = View.VISIBLE
        } else {
            holder.binding.ivTagIcon.visibility = View.GONE
        }
        ImageLoader.loadImage(holder.binding.ivGiftIcon, gift.icon)
        holder.binding.tvGiftName.text = gift.name
        holder.binding.tvGiftPrice.text = gift.price.toString()
    }

    /**
     * Theme colours and backgrounds are set once per holder here, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val binding = DataBindingUtil.inflate<ItemGiftBinding>(
            LayoutInflater.from(context),
            MenuIds.itemGift,
            parent,
            false
        )
        val holder = GiftViewHolder(binding)
        if (darkTheme) {
            holder.binding.tvGiftName.setTextColor(Color.parseColor("#FF171925"))
            holder.binding.layoutContent.setBackgroundResource(DrawableIds.giftItemBackgroundAlt)
            holder.binding.tvGiftPrice.setTextColor(Color.parseColor("#66171925"))

        } else {
            holder.binding.layoutContent.setBackgroundResource(DrawableIds.giftItemBackground)
        }
        return holder
    }

    /**
     * The one running free-gift timer and the holder whose views it updates.
     */
    private var countDownTimer: CountDownTimer? = null
    private var countDownHolder: GiftViewHolder? = null

    class GiftViewHolder(val binding: ItemGiftBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    /**
     * Ticks once a second. When the time runs out, the row shows the price layout again with the
     * free icon.
     */
    internal class FreeGiftTimer(
        private val holder: GiftViewHolder,
        millisInFuture: Long,
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            holder.binding.layoutPrice.visibility = View.VISIBLE
            holder.binding.layoutCountdown.visibility = View.GONE
            holder.binding.ivPriceIcon.setImageResource(DrawableIds.freeGiftIcon)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the part second, e.g. 59500 ms shows "59s".
            val progress = "${millisUntilFinished / 1000}s"
            holder.binding.tvCountdown.text = progress
        }
    }

    internal class RepeatClickListener(private val holder: GiftViewHolder) : RepeatClickView.ClickListener {
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels the timer but leaves countDownHolder set.
        countDownTimer?.cancel()
    }

    /**
     * The flags change on the same objects the list holds, so there is no old copy to diff against
     * and every row is redrawn.
     */
    fun selectGift(giftId: Int) {
        selectedId = giftId
        gifts.forEach {
            it.default_select = it.id == giftId
        }
        notifyDataSetChanged()
    }

    // 占位礼物，不设置任何点击事件
    fun resetItem(holder: GiftViewHolder) {
        holder.binding.tvGiftName.text = ""
        holder.binding.ivGiftIcon.setImageDrawable(null)
        holder.binding.tvGiftPrice.text = ""
        holder.binding.repeatClickView.visibility = View.INVISIBLE
        holder.binding.layoutContent.setOnClickListener(null)
        holder.binding.repeatClickView.setOnClickListener(null)
        holder.binding.layoutContent.setOnClickListener(null)
        holder.binding.layoutContent.setOnLongClickListener(null)
        holder.binding.layoutPrice.visibility = View.GONE
        if (countDownHolder === holder) {
            countDownTimer?.cancel()
            countDownHolder = null
        }
        holder.binding.layoutCountdown.visibility = View.GONE
        holder.binding.ivTagIcon.visibility = View.GONE
        holder.binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Scales the tag's width so its height becomes 10dp with the same aspect ratio. For example, a
     * 60×20 bitmap with 10dp = 30px gives 60 / (20 / 30) = 90px wide. A null bitmap leaves the
     * view unchanged.
     */
    private fun applyTagBitmap(holder: GiftViewHolder, bitmap: Bitmap?) {
        bitmap?.let {
            //dp->px
            val designHeightPx = DisplayUtils.dpToPx(10) * 1.0f
            //动态宽度
            val dynamicWidth = it.width / (it.height / designHeightPx)
            //设置宽度
            val layoutParams = holder.binding.ivTagIcon.layoutParams
            layoutParams.width = dynamicWidth.toInt()
            holder.binding.ivTagIcon.layoutParams = layoutParams
            //set image
            holder.binding.ivTagIcon.setImageBitmap(bitmap)
        }
    }
}

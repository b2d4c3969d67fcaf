/*
 * RecyclerView adapter that renders InfoItemState rows for profile editing, with every row
 * inflated from the same layout. setItems replaces the whole list and redraws it. onBindViewHolder
 * passes each row to bindItem, which maps the state onto the binding's views: text and colour,
 * dividers, background, hint tag, tag chips and description. Taps on a row's content area go to
 * the single listener set through setOnItemClickListener, with the item and its position at bind
 * time.
 */
package com.jalralio.member.profile.ui.edit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.ui.binding.ProfileDetailBaseBinding
import app.util2.dpToPx
import com.jalralio.member.profile.ui.edit.bean.InfoItemState
import res.ColorRes as ColorIds
import live.evaluate.DrawableIds
import app.res.primary.LayoutIds
import text.isNullOrEmpty

/**
 * 资料编辑Item
 */
class MemberEditInfoAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val logTag: String = this::class.java.simpleName
    private val items = ArrayList<InfoItemState>()
    private var itemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is only one view type, so viewType is ignored and every row is an ItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ProfileDetailBaseBinding =
            DataBindingUtil.inflate(LayoutInflater.from(mContext), LayoutIds.item_edit_user_info_content, parent, false)
        return ItemViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    fun bindItem(holder: ItemViewHolder, item: InfoItemState, position: Int) {
        holder.binding.subtitleText.text = item.title
        // A null or empty content falls back to defaultContent, or to an empty string. The text
        // colour then switches to #66000000 (40% alpha black) instead of #99000000 (60%), so
        // placeholder text looks lighter.
        val nickText: String?
        if (isNullOrEmpty(item.content)) {
            nickText = item.defaultContent ?: ""
        } else {
            nickText = item.content
        }
        holder.binding.nameText.text = nickText
        val desc = if (isNullOrEmpty(item.content)) "#66000000" else "#99000000"
        holder.binding.nameText.setTextColor(Color.parseColor(desc))

        // lineType 0 shows only the bottom divider and -1 hides both. Any other value shows only
        // the top divider.
        when (item.lineType) {
            0 -> {
                holder.binding.topDivider.visibility = View.GONE
                holder.binding.bottomDivider.visibility = View.VISIBLE
            }

            -1 -> {
                holder.binding.topDivider.visibility = View.GONE
                holder.binding.bottomDivider.visibility = View.GONE
            }

            else -> {
                holder.binding.topDivider.visibility = View.VISIBLE
                holder.binding.bottomDivider.visibility = View.GONE
            }
        }

        if (item.isShowArrow) {
            holder.binding.avatarImage.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the arrow's space, so the row's layout does not shift when it is
            // hidden.
            holder.binding.avatarImage.visibility = View.INVISIBLE
        }

        // itemLocation values 1 to 3 select a position-specific background. Any other value falls
        // back to the default.
        when (item.itemLocation) {
            1 -> {
                holder.binding.rootLayout.setBackgroundResource(DrawableIds.itemBackgroundLocation1)
            }

            2 -> {
                holder.binding.rootLayout.setBackgroundResource(DrawableIds.itemBackgroundLocation2)
            }

            3 -> {
                holder.binding.rootLayout.setBackgroundResource(DrawableIds.itemBackgroundLocation3)
            }

            else -> {
                holder.binding.rootLayout.setBackgroundResource(DrawableIds.itemBackgroundDefault)
            }
        }

        // A hint colour of 0 skips the setter, leaving whatever colour the recycled view already
        // has.
        if (item.isShowHintText && !TextUtils.isEmpty(item.hintText)) {
            holder.binding.tagText.text = item.hintText
            item.hintTextColor.takeIf { it != 0 }?.let {
                holder.binding.tagText.setTextColor(it)
            }
            item.hintBottomLineColor.takeIf { it != 0 }?.let {
                holder.binding.bottomLine.setBackgroundColor(it)
            }
            holder.binding.tagText.visibility = View.VISIBLE
            holder.binding.bottomLine.visibility =
                if (item.isShowHintBottomLine) View.VISIBLE else View.GONE
        } else {
            holder.binding.tagText.text = ""
            holder.binding.tagText.visibility = View.GONE
            holder.binding.bottomLine.visibility = View.GONE
        }
        holder.binding.contentLayout.contentDescription = item.contentDescription ?: ""
        // The lambda captures item and position from this bind. Each rebind replaces it.
        holder.binding.contentLayout.setSafeClickListener {
            itemClickListener?.onItemClick(item, position)
        }

        // 优先用 selectSubConfigList，其次用 selectConfigList
        val multiList: List<String?>? = item.selectSubConfigList?.map { it.name }
            ?: item.selectConfigList?.map { it.name }

        if (item.showMultiTags && !multiList.isNullOrEmpty()) {
            // Chips are rebuilt on each bind. removeAllViews drops those left by a recycled row,
            // then one TextView is added per name.
            holder.binding.flowLayout.removeAllViews()

            multiList.forEach { tagText ->
                val textView = TextView(mContext).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(dpToPx(8f), dpToPx(2f), dpToPx(8f), dpToPx(2f))
                    setBackgroundResource(DrawableIds.tagBackground)
                    text = tagText
                    setTextColor(ContextCompat.getColor(mContext, ColorIds.tagTextColor))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        rightMargin = dpToPx(6f)
                        topMargin = dpToPx(8f)
                    }
                }

                holder.binding.flowLayout.addView(textView)
            }

            holder.binding.scrollView.visibility = View.VISIBLE
        } else {
            holder.binding.scrollView.visibility = View.GONE
        }

        // toString runs even when desc is null, which gives the hidden view the text "null".
        holder.binding.ageText.visibility = if (isNullOrEmpty(item.desc)) View.GONE else View.VISIBLE
        holder.binding.ageText.text = item.desc.toString()

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        bindItem(holder as ItemViewHolder, items[position], position)
    }


    /**
     * The caller's list is copied, so its later changes don't show until setItems is called again.
     * notifyDataSetChanged rebinds all visible rows.
     */
    fun setItems(list: List<InfoItemState>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * Only one listener is kept, so a new call replaces the previous one.
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(item: InfoItemState, position: Int)
    }

    class ItemViewHolder(val binding: ProfileDetailBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

}

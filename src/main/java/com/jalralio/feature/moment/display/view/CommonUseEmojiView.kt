/*
 * Shows a single horizontal row of emoji strings read from the app's emoji config and reports taps
 * through an optional listener. Construction reads the config once; with a null or empty list
 * nothing is added and the view stays empty. Otherwise it computes a uniform gap, copies the list,
 * and adds a RecyclerView whose adapter reads that copy and that gap, so both must be set before
 * the adapter binds.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils
import app.util2.dpToPx
import moment.AppConfig
import app.log2.AppLogHolder as AppLogger
import com.obrovan.core.uikit.emoji.view.UiKitEmojiconTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CommonUseEmojiView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {
    private val TAG = "CommonUseEmojiView"

    private var itemClickListener: OnItemClickListener? = null

    private val emojiList = ArrayList<String>()

    // item 之间的间距
    private var itemSpacing: Int = 0

    init {
        initData()
    }

    private fun updateItemSpacing() {
        // 初始 size 26
        // 初始 margin 18
        val displayWidth = DisplayUtils.screenWidth - 16f.dpToPx() * 2
        // Spreads eight 26dp emojis across the screen minus 16dp on each side, leaving seven equal
        // gaps; for example, at density 1 on a 360px screen, (360 - 32 - 208) / 7 = 17 with
        // integer division.
        itemSpacing =  (displayWidth - 26f.dpToPx() * 8) / (8 - 1)
    }

    private fun initData() {
        val list = AppConfig.emojiConfig().emojiList()

        AppLogger.logger.info(TAG, "initData:: emojiList -> $list")
        if (list.isNullOrEmpty()) return

        updateItemSpacing()
        setupList(list)
    }

    private fun setupList(list: ArrayList<String>) {
        emojiList.addAll(list)
        val recyclerView = RecyclerView(context)
        val adapter = EmojiAdapter()
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter.notifyDataSetChanged()
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(recyclerView)
    }

    inner class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {
        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            val content = emojiList[position]

            holder.view.text = content
            val params = holder.view.layoutParams as RecyclerView.LayoutParams
            // The first item sits flush at the start and every later one gets the computed gap,
            // replacing the 18dp start margin set when the holder was created; this is set on
            // every bind because holders are reused.
            if (position == 0) {
                params.marginStart = 0
            } else {
                params.marginStart = itemSpacing
            }
            holder.view.layoutParams = params

            // The position and emoji are captured at bind time and passed to the listener, if one
            // is set, before the click is reported to the auto-tracking helper.
            holder.view.setOnClickListener {
                itemClickListener?.onItemClick(position, content)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            val params = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.marginStart = 18f.dpToPx()
            params.bottomMargin = 9f.dpToPx()

            val emojiView = UiKitEmojiconTextView(context)

            emojiView.layoutParams = params
            emojiView.setEmojiconSize(26f.dpToPx())

            return EmojiViewHolder(emojiView)
        }

        override fun getItemCount(): Int {
            return emojiList.size
        }

        inner class EmojiViewHolder(val view: UiKitEmojiconTextView) : RecyclerView.ViewHolder(view)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, emoji: String)
    }
}

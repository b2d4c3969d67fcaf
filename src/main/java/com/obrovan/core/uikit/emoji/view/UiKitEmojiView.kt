/*
 * Builds an emoji panel from one inflated layout: a ViewPager of pages, a TabLayout strip and a
 * delete button. Pages are added in a fixed order: the plain emoji page, then the collection and
 * GIF pages unless notifyGif is true, then one preview page per downloaded custom tab. Tab icons
 * are attached afterwards by index, so both orders must stay in step. Every page reports taps to
 * one shared emojiClickListener, which forwards plain emoji to the EmojiSelectListener or writes
 * custom keys into the EditText bound with setUpWithEditText.
 */
package com.obrovan.core.uikit.emoji.view

import permission.EmojiPermissions
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.emoji.ui.EmojiPagerAdapter
import app.image.ImageLoader
import app.util2.AppUtils
import com.google.android.material.tabs.TabLayout
import com.obrovan.core.uikit.emoji.UiKitEmojiResManager
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import com.obrovan.core.uikit.emoji.bean.EmojiGif
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import emoji.EmojiColors
import emoji.EmojiDrawables
import emoji.EmojiIds
import emoji.EmojiLayouts
import emoji.EmojiManager
import emoji.EmojiStyleable
import java.util.ArrayList

class UiKitEmojiView constructor(
    context: Context,
    notifyGif: Boolean,
    emojiSceneType: EmojiSceneType? = null
) :
    RelativeLayout(context) {
    /**
     * Views backing the pager, in tab order; its size bounds which indices addTab decorates and
     * which tabs onPageSelected recolors.
     */
    private var pages: ArrayList<View>? = null
    private var emojiPagerAdapter: EmojiPagerAdapter? = null
    private var rootView: View? = null
    private var listener: EmojiSelectListener? = null
    private var editText: EditText? = null
    private var normalView: UiKitEmojiNormalView? = null
    private var collectionView: UiKitEmojiCollectionView? = null
    private var gifView: UiKitEmojiGifView? = null
    private var sceneType: EmojiSceneType? = null
    /**
     * Cleared after the first collection fetch, so returning to page 1 does not fetch again for
     * the life of this view.
     */
    private var needCollectionGif = true

    private val emojiClickListener: UiKitEmojiNormalView.EmojiClickListener =
        object : UiKitEmojiNormalView.EmojiClickListener {
            // Empty strings are dropped; non-empty ones go only to the listener, and nothing is
            // written into the EditText here.
            override fun onEmojiClick(emoji: String) {
                if (!TextUtils.isEmpty(emoji)) {
                    listener?.onEmojiSelected(emoji)
                }
            }

            // Custom emoji are inserted by key into the bound EditText, as an empty string when
            // the key is null. When isRecordFull is true the recent record stores the whole
            // EmojiCustom; otherwise it stores only the key.
            override fun onCustomEmojiClick(emoji: EmojiCustom) {
                setEmojiText(emoji.getKey() ?: "")
                if (UiKitEmojiResManager.isRecordFull()) {
                    UiKitEmojiResManager.saveRecentEmoji(emoji)
                } else {
                    UiKitEmojiResManager.saveRecentEmojiKey(emoji.getKey())
                }
            }
        }

    /**
     * 获取自定义表情
     */
    fun getCollectionGif() {
        // The result goes to collectionView, which is null when the view was built with notifyGif
        // true, so the list is then dropped.
        EmojiManager.getInstance().fetchEmojiCollectionGif(context,
            object : EmojiManager.EmojiListener {
                override fun onEmojiCollectionLoaded(collection: ArrayList<String>) {
                    collectionView?.setList(collection)
                }
            })
    }

    val permissions: Array<String> = EmojiPermissions.requiredPermissions

    /**
     * 获取热门表情
     */
    fun getHotEmojiGif() {
        // Nothing in this class calls it, so callers must invoke it; results go to gifView, which
        // is null when notifyGif was true.
        EmojiManager.getInstance().fetchHotEmojiGif(context,
            object : EmojiManager.EmojiListener {
                override fun onHotEmojiGifLoaded(collection: ArrayList<EmojiGif>) {
                    gifView?.setList(collection)
                }
            })
    }

    /**
     * onPageSelected makes the delete button VISIBLE again whenever page 0 is selected, so that
     * part of the hiding lasts only until then; the tab strip stays hidden.
     */
    fun hideEmojiControls() {
        rootView?.findViewById<View>(EmojiIds.emojiDel)?.visibility = View.GONE
        rootView?.findViewById<View>(EmojiIds.tab_layout)?.visibility = View.GONE
    }

    private fun initView(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        notifyGif: Boolean,
        type: EmojiSceneType?
    ) {

        // Guard so the layout is inflated and pages are built only once per view.
        if (rootView == null) {
            rootView =
                inflate(context, EmojiLayouts.layout_emoji_page, this)
            // The init block always passes null attrs, so hideGiF keeps notifyGif; the
            // styled-attribute branch applies only when attrs are given.
            var hideGiF = notifyGif
            if (attrs != null) {
                val array = context.obtainStyledAttributes(
                    attrs,
                    EmojiStyleable.UiKitEmojiconGif,
                    defStyleAttr, 0
                )
                hideGiF =
                    array.getBoolean(EmojiStyleable.UiKitEmojiconGif_hideGif, false)
                array.recycle()
            }
            // Must be set before initPages, which reads it to decide on custom preview pages;
            // calling setSceneType later does not rebuild pages.
            sceneType = type

            initPages(hideGiF)
            setupDeleteClick()
        }
    }

    private fun setupDeleteClick() {
        rootView?.findViewById<ImageView>(EmojiIds.emojiDel)?.apply {
            setOnClickListener { onDeleteClick(it) }
        }
    }

    @SensorsDataInstrumented
    private fun onDeleteClick(view: View) {
        // Only an ACTION_DOWN DEL event is sent, making the EditText delete as backspace would;
        // nothing happens when no EditText is bound.
        editText?.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 页码
     */
    private fun initPages(notifyGif: Boolean) {
        pages = ArrayList()
        // The adapter holds this same list instance, so the pages added below appear once
        // notifyDataSetChanged is called.
        emojiPagerAdapter = EmojiPagerAdapter(pages!!)
        rootView?.findViewById<ViewPager>(EmojiIds.emoji_viewpager)?.adapter = emojiPagerAdapter
        // The TabLayout follows the adapter, so the later notifyDataSetChanged gives it one tab
        // per page before addTab sets the custom tab views.
        rootView?.findViewById<TabLayout>(EmojiIds.tab_layout)
            ?.setupWithViewPager(rootView?.findViewById(EmojiIds.emoji_viewpager))
        rootView?.findViewById<TabLayout>(EmojiIds.tab_layout)?.setSelectedTabIndicator(0)

        normalView = UiKitEmojiNormalView(context, emojiClickListener)
        pages!!.add(normalView!!)

        // With notifyGif true only the plain page is added here, so custom pages start at index 1
        // instead of 3.
        if (!notifyGif) {
            collectionView = UiKitEmojiCollectionView(context, emojiClickListener)
            gifView = UiKitEmojiGifView(context, emojiClickListener)
            pages!!.add(collectionView!!)
            pages!!.add(gifView!!)
        }

        //添加自定义tab数据
        val customEmojiList = UiKitEmojiResManager.getDownloadedTabs()

        //自定义含有预览的tab
        if (sceneType != EmojiSceneType.MOMENT_INPUT) {
            // Skipped for MOMENT_INPUT, which gets no preview pages; tab icons for the same list
            // are still attempted below.
            for (item in customEmojiList) {
                val view =
                    UiKitEmojiPreviewView(context, item.id)
                view.setOnClickEmojiListener(emojiClickListener)
                pages?.add(view)
            }
        }
        emojiPagerAdapter!!.notifyDataSetChanged()
        //添加固定tab
        addTab(0, EmojiDrawables.tabIconEmoji, ContextCompat.getColor(context, EmojiColors.emojiTabSelected))
        if (!notifyGif) {
            addTab(1, EmojiDrawables.tabIconCollection, ContextCompat.getColor(context, EmojiColors.emojiTabNormal))
            addTab(2, EmojiDrawables.tabIconGif, ContextCompat.getColor(context, EmojiColors.emojiTabNormal))
        }

        // offset pre-increments. With notifyGif false and two custom tabs, the icons go to indices
        // 3 and 4; with notifyGif true they go to 1 and 2. Under MOMENT_INPUT with notifyGif false
        // there are 3 pages, so index 3 fails addTab's bounds check and no custom icon is set.
        customEmojiList?.let { templates ->
            var offset = if (notifyGif) 0 else 2
            templates.forEach {
                addTab(
                    ++offset,
                    0,
                    ContextCompat.getColor(context, EmojiColors.emojiTabNormal),
                    it.icon
                )
            }
        }

        rootView?.findViewById<ViewPager>(EmojiIds.emoji_viewpager)
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {

                    // Each tab's top line gets the selected color when its index equals position
                    // and the normal color otherwise.
                    for (index in 0 until pages!!.size) {
                        rootView?.findViewById<TabLayout>(EmojiIds.tab_layout)
                            ?.getTabAt(index)?.customView?.apply {
                                val v = findViewById<View>(EmojiIds.topLine)
                                v?.setBackgroundColor(
                                    ContextCompat.getColor(
                                        this@UiKitEmojiView.context,
                                        if (position == index) EmojiColors.emojiTabSelected else EmojiColors.emojiTabNormal
                                    )
                                )
                            }

                        // This when sits inside the loop, so it runs once per page with the same
                        // outcome: the delete button is visible only on page 0.
                        when (position) {
                            0 -> rootView?.findViewById<View>(EmojiIds.emojiDel)?.visibility = View.VISIBLE
                            1 -> {
                                // Page 1 is the collection page only when notifyGif is false;
                                // otherwise it is a custom tab and no fetch happens.
                                if (needCollectionGif && !notifyGif) {
                                    getCollectionGif()
                                    needCollectionGif = false
                                }
                                rootView?.findViewById<View>(EmojiIds.emojiDel)?.visibility = View.INVISIBLE
                            }

                            else -> {
                                rootView?.findViewById<View>(EmojiIds.emojiDel)?.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            })
    }


    private fun addTab(
        tabAt: Int,
        @DrawableRes icon: Int = 0,
        @ColorInt color: Int,
        url: String? = null
    ) {
        // Returns without changes once AppUtils reports the context as no longer alive.
        if (!AppUtils.isContextAlive(context)) {
            return
        }
        // Indices beyond the current pages are ignored, which covers custom tabs that have no
        // matching page.
        if (tabAt < pages!!.size) {
            val itemView = LayoutInflater.from(context).inflate(
                EmojiLayouts.item_emoji_tab, null, false
            )
            itemView.apply {
                findViewById<View>(EmojiIds.topLine)?.setBackgroundColor(color)
                // A non-zero resource icon wins over url; with icon 0 and an empty url the icon
                // view keeps its inflated state.
                if (icon != 0) {
                    findViewById<ImageView>(EmojiIds.iconView).setImageResource(icon)
                } else if (!TextUtils.isEmpty(url)) {
                    ImageLoader.loadUrl(findViewById<ImageView>(EmojiIds.iconView), url)
                }
            }
            rootView?.findViewById<TabLayout>(EmojiIds.tab_layout)?.getTabAt(tabAt)?.customView = itemView
        }
    }

    fun setListener(listener: EmojiSelectListener?) {
        this.listener = listener
    }

    fun setSceneType(emojiSceneType: EmojiSceneType) {
        sceneType = emojiSceneType
    }

    /**
     * The value is passed to setBackgroundResource, so it must be a resource id, not a color int.
     */
    fun setTabLayoutBgColor(bgColor: Int) {
        rootView?.findViewById<TabLayout>(EmojiIds.tab_layout)?.setBackgroundResource(bgColor)
    }

    /**
     * 绑定editText
     */
    public fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
    }

    /**
     * 插入表情
     */
    private fun setEmojiText(emoji: String) {
        // Without a bound EditText, a custom emoji tap only updates the recent record.
        if (editText == null) {
            return
        }

        // insert text
        val editable = editText?.text
        var start = editText?.selectionStart ?: 0
        var end =
            editText?.selectionEnd ?: 0

        // Selection offsets are -1 when there is no selection; clamping to 0 inserts the key at
        // the start.
        if (start < 0) {
            start = 0
        }
        if (end < 0) {
            end = 0
        }

        // min and max let reversed selections work: start 5 and end 2 replace characters 2 to 5
        // with the emoji.
        editable?.replace(
            minOf(start, end),
            maxOf(start, end),
            emoji
        )
        editText?.setText(editable)

        // The caret moves to the end of the whole text, not just past the inserted key.
        editText?.setSelection(
            editText?.text?.length ?: 0
        )
    }

    /**
     * 点击emoji回调
     */
    public interface EmojiSelectListener {
        fun onEmojiSelected(emoji: String?)
    }

    /**
     * Runs after every property declared above is initialized, so emojiClickListener and the other
     * fields exist when pages are built.
     */
    init {
        initView(null, 0, notifyGif, emojiSceneType)
    }


    public enum class EmojiSceneType {
        SMALL_TEAM,
        MESSAGE_INPUT,
        MOMENT_INPUT
    }
}

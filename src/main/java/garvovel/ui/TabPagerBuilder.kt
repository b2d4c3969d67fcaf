/*
 * Collects tab titles, fragment classes and argument bundles in parallel lists indexed by tab,
 * then attach turns them into a FragmentPagerItems list, a TabFragmentAdapter and the pager and
 * tab layout wiring. The offscreen limit, indicator size, colors and start tab are read when
 * attach runs, so they must be set before it; setCurrentTab before attach only records the
 * position. After attach, removeTab and restoreTab edit the live page list and tab strip, while
 * the original lists keep every tab so a removed one can be rebuilt by its original index. Page
 * selection and fragment creation are passed on to a TabPageListener.
 */
package garvovel.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.design.WidgetIds
import com.obrovan.gift_panel.giftpanel.ui.tab.GiftTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.Bundler
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * TabPagerBuilder is used to build a tab item, which is [SmartTabLayout] with [ViewPager].
 *
 */
class TabPagerBuilder(private val context: Context?) {
    /**
     * Key under which attach stores each tab's original index in its argument bundle, so a
     * fragment can read which tab it was built for.
     */
    private val fragmentTypeKey = "fragment_type"
    /**
     * fragmentClasses, titles and tabArgs are parallel by index and are never shrunk here; attach
     * loops over titles, so the other two need at least as many entries or indexing throws.
     */
    private val fragmentClasses = ArrayList<Class<out Fragment>>()
    private val titles = ArrayList<String>()
    private val tabArgs = ArrayList<Bundler>()
    /**
     * Passed straight to ViewPager.offscreenPageLimit, which treats values below its minimum as
     * that minimum.
     */
    private var offscreenPageLimit = 0
    private var smoothScroll = false
    private var currentPosition = 0
    private var viewPager: ViewPager? = null
    private var indicatorWidth = 0f
    private var indicatorHeight = 0f
    private var tabLayout: GiftTabLayout? = null
    private var selectedTextColor: String? = null
    private var defaultTextColor: String? = null
    private var pagerAdapter: TabFragmentAdapter? = null
    private var pageListener: TabPageListener? = null
    /**
     * Set only by attach; until then setCurrentTab records the target without touching the pager.
     */
    private var configured = false
    private var tabMode = "scale"
    /**
     * Tab views taken out of the strip by removeTab, keyed by caller-chosen names until restoreTab
     * puts them back and drops the entry.
     */
    private val detachedViews = mutableMapOf<String, View?>()
    private var pages: FragmentPagerItems? = null

    /**
     * @return int current page item
     */
    val currentItem: Int
        get() = viewPager?.currentItem ?: 0

    fun getDefaultTextColor(): String? = defaultTextColor

    fun getSelectedTextColor(): String? = selectedTextColor

    /**
     * Add the fragment class of a tab.
     */
    fun addFragment(fragment: Class<out Fragment>) {
        fragmentClasses.add(fragment)
    }

    /**
     * Add tab title of a tab
     */
    fun addTitle(itemTitle: String) {
        // Each title brings its own empty bundle, so tabArgs grows in step with titles when only
        // addTitle is used.
        titles.add(itemTitle)
        addTabArgs()
    }

    /**
     * Add an empty argument bundle for a tab.
     */
    fun addTabArgs() {
        tabArgs.add(Bundler())
    }

    /**
     * Remove the tab at [position] and keep its view under [key] for [restoreTab].
     */
    fun removeTab(
        position: Int,
        key: String
    ) {
        // Removes the page by its current shown index; notifyDataSetChanged then rebuilds every
        // page because the adapter answers POSITION_NONE for all items.
        pages?.removeAt(position)
        pagerAdapter?.notifyDataSetChanged()
        val tabView = tabLayout?.getTabAt(position)
        detachedViews[key] = tabView
        // The strip is taken as the first child of the tab layout; if that is not a LinearLayout
        // nothing is removed, but the view is still kept under key.
        val tabStrip = tabLayout?.getChildAt(0) as? LinearLayout
        tabStrip?.removeView(tabView)
    }

    /**
     * Insert the tab of original index [position] again at shown index [at], with the view kept under [key].
     */
    fun restoreTab(
        position: Int,
        key: String,
        at: Int = position
    ) {
        // Rebuilt from the original lists, so position is the index in addTitle/addFragment order,
        // not the shown index; the bundle still holds the fragment_type written by attach.
        val fragmentPagerItem = FragmentPagerItem.of(
            titles[position],
            fragmentClasses[position],
            tabArgs[position].get()
        )
        // at defaults to position, which lines up only while no earlier tab is still removed; e.g.
        // with tabs 0 to 3 and tabs 1 and 2 removed, restoring 2 before 1 needs at = 1, between
        // shown tabs 0 and 3.
        pages?.add(at, fragmentPagerItem)
        pagerAdapter?.notifyDataSetChanged()
        val tabView = detachedViews[key]
        val tabStrip = tabLayout?.getChildAt(0) as? LinearLayout
        // The kept view goes in at the same shown index as the page; an unknown key leaves the
        // strip unchanged, but the page is still added.
        tabView?.let { tabStrip?.addView(it, at) }
        detachedViews.remove(key)
    }

    /**
     * Put tab argument with key/value, can be used to nav fragment.
     */
    fun putTabArgument(
        position: Int,
        key: String,
        value: Any?
    ) {
        // A position at or past the number of bundles still throws from tabArgs.
        if (position < 0) return
        // Int, String and Boolean are Serializable too, so they must be matched first to keep
        // their typed put; null and unmatched types are dropped without error.
        when (value) {
            is Int -> tabArgs[position].putInt(key, value)

            is String -> tabArgs[position].putString(key, value)

            is Boolean -> tabArgs[position].putBoolean(key, value)

            is java.io.Serializable ->
                tabArgs[position].putSerializable(
                    key,
                    value
                )

            is Parcelable -> tabArgs[position].putParcelable(key, value)
        }
    }

    /**
     * When select [position] tab to show with [smoothScroll].
     */
    fun selectTab(position: Int) {
        // Reuses the scroll flag from the last setCurrentTab call, which is false until one is
        // made.
        if (position < 0) return
        setCurrentTab(position, smoothScroll)
    }

    /**
     * When selected tab change, set target item to show with scroll option.
     */
    fun setCurrentTab(currentTab: Int, smoothScroll: Boolean) {
        if (currentTab < 0) return
        this.currentPosition = currentTab
        this.smoothScroll = smoothScroll
        if (configured) {
            viewPager?.setCurrentItem(currentTab, smoothScroll)
        }
    }

    /**
     * Apply default tab item style.
     */
    fun applyDefaultStyle() {
        val currentPos = currentItem
        if (currentPos < 0) return
        // Skipped for a null or empty color; a malformed one makes Color.parseColor throw.
        if (defaultTextColor != null && defaultTextColor?.isNotEmpty() == true) {
            // Turns the tab at the pager's current item back to the plain look: indicator color 0,
            // title in the default color and regular typeface.
            tabLayout?.setSelectedIndicatorColors(0)
            val tabView = tabLayout?.getTabAt(currentPos)
            val titleTv = tabView?.findViewById<TextView>(WidgetIds.tabTitleText)
            titleTv?.setTextColor(Color.parseColor(defaultTextColor))
            titleTv?.setTypeface(Typeface.DEFAULT)
        }
    }

    /**
     * Apply selected tab item style
     */
    fun applySelectedStyle() {
        val currentPos = currentItem
        if (currentPos < 0) return
        if (selectedTextColor != null && selectedTextColor?.isNotEmpty() == true) {
            // Counterpart of applyDefaultStyle: the indicator takes the selected text color and
            // the current tab's title turns bold.
            tabLayout?.setSelectedIndicatorColors(Color.parseColor(selectedTextColor))
            val tabView = tabLayout?.getTabAt(currentPos)
            val titleTv = tabView?.findViewById<TextView>(WidgetIds.tabTitleText)
            titleTv?.setTextColor(Color.parseColor(selectedTextColor))
            titleTv?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
    }

    fun setPageListener(initFragmentListener: TabPageListener) {
        this.pageListener = initFragmentListener
    }

    fun setBadgeVisible(
        index: Int,
        isShow: Boolean
    ) {
        // INVISIBLE keeps the dot's space in the tab layout, so showing or hiding it does not
        // shift the title.
        if (isShow) {
            val titleTv = tabLayout?.getTabAt(index)?.findViewById<TextView>(WidgetIds.tabRedDot)
            titleTv?.visibility = View.VISIBLE
        } else {
            val titleTv = tabLayout?.getTabAt(index)?.findViewById<TextView>(WidgetIds.tabRedDot)
            titleTv?.visibility = View.INVISIBLE
        }
    }

    fun setOffscreenPageLimit(limit: Int) {
        this.offscreenPageLimit = limit
    }

    fun setSelectedTextColor(selectedTextColor: String?) {
        this.selectedTextColor = selectedTextColor
    }

    fun setIndicatorSize(
        indicatorWidth: Float,
        indicatorHeight: Float
    ) {
        this.indicatorWidth = indicatorWidth
        this.indicatorHeight = indicatorHeight
    }

    fun setDefaultTextColor(defaultTextColor: String?) {
        this.defaultTextColor = defaultTextColor
    }

    fun attach(
        fragmentManager: FragmentManager,
        viewPager: ViewPager?,
        gameTabs: GiftTabLayout?,
        startIndex: Int = 0,
        defaultTabViewMargin: Boolean = false
    ) {
        // Nothing is wired, and configured stays false, unless there is at least one title and one
        // class and both views are given.
        if (titles.isEmpty()) return
        if (fragmentClasses.isEmpty()) return
        if (null == viewPager) return
        if (null == gameTabs) return
        configured = true

        this.viewPager = viewPager
        tabLayout = gameTabs
        val pageBuilder = FragmentPagerItems.with(context)
        for (i in titles.indices) {
            // Overwrites any fragment_type set by putTabArgument, so this key always holds the
            // tab's index.
            tabArgs[i].putInt(fragmentTypeKey, i)
            pageBuilder.add(titles[i], fragmentClasses[i], tabArgs[i].get())
        }
        pages = pageBuilder.create()

        if (pages != null) {
            pagerAdapter = TabFragmentAdapter(context, fragmentManager, pages!!)
        }
        // Each fragment the adapter instantiates is reported with its shown position to whatever
        // listener is set at that moment, not the one set when attach ran.
        pagerAdapter?.setInitFragmentListener(object : TabFragmentAdapter.InitFragmentListener {
            override fun onInitFragment(fragment: Fragment, position: Int) {
                pageListener?.onFragmentInit(fragment, position)
            }
        })
        viewPager.adapter = pagerAdapter as? PagerAdapter
        viewPager.offscreenPageLimit = offscreenPageLimit
        // Applies a tab chosen by setCurrentTab before attach; the adapter is set first so the
        // pager has pages to select from.
        viewPager.setCurrentItem(currentPosition, smoothScroll)
        // tabMode is never changed by this builder, so the layout always receives "scale".
        gameTabs.tabLayoutMode = tabMode
        // Both sizes must be non-zero for setTextSizes to be called at all.
        if (indicatorWidth != 0f && indicatorHeight != 0f) {
            gameTabs.setTextSizes(indicatorWidth, indicatorHeight)
        }
        gameTabs.setDefaultTextColor(defaultTextColor)
        gameTabs.setSelectedTextColor(selectedTextColor)
        gameTabs.setupTabs(
            context,
            viewPager,
            titles,
            startIndex,
            defaultTabViewMargin
        )
        // Only page selection is forwarded; scroll progress and scroll state are ignored.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                slideOffset: Float,
                slideOffsetPx: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                pageListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    interface TabPageListener {
        fun onPageSelected(position: Int)
        fun onFragmentInit(fragment: Fragment, fragmentPosition: Int)
    }
}

/*
 * Collects tab titles, fragment classes and per-tab argument bundles, then in build wires them
 * into a FragmentTabAdapter, a ViewPager and a UiKitTabLayout. Titles, classes and bundles are
 * parallel lists indexed by tab position, so addTab and addFragment must be called in matching
 * order. build reads one class and one bundle per title. Colours, mode, padding, offscreen limit
 * and the initial selection are only stored until build applies them, and build does nothing
 * unless its inputs are present. After build, selectTab moves the pager directly, and
 * fragment-creation and page-selection events reach the registered FragmentTabListener.
 */
package fragment.tabs

import android.content.Context
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.obrovan.core.uikit.view.UiKitTabLayout
import fragment.pager.FragmentPagerItem
import fragment.pager.FragmentPagerItems
import java.io.Serializable

class FragmentTabBuilder(private val context: Context?) {
    /**
     * 写入每个页面参数中的tab位置所用的key
     */
    private val tabId = "fragment_type"

    /**
     * This becomes true only after a build call passes its checks; selectTabSmooth uses it to
     * decide whether to move the pager now or just store the selection.
     */
    private var builded: Boolean = false
    /**
     * 与[pageBundles]一一对应，存储tab的fragment class
     */
    private val fragmentClasses = ArrayList<Class<out Fragment>>()

    /**
     * tab 的标题
     */
    private val tabTitles = ArrayList<String>()

    /**
     * One entry is appended per addTab. build reads entry i for tab i and stamps it with the tab
     * index before passing its extras on.
     */
    private val pageBundles = ArrayList<FragmentPagerItem>()

    private lateinit var pagerAdapter: FragmentTabAdapter
    private var tabListener: FragmentTabListener? = null
    var tabLayoutId: Int = 0
    /**
     * This pending selection, with smoothScroll below, is applied by setCurrentItem inside build;
     * it is not build's own position parameter.
     */
    private var position: Int = 0
    private var smoothScroll: Boolean = false
    /**
     * build passes this to setOffscreenPageLimit. ViewPager raises values below 1 to 1, so the
     * default 0 acts as 1.
     */
    var offscreenPageLimit: Int = 0
    private var tabLayout: UiKitTabLayout? = null
    private var viewPager: ViewPager? = null

    /**
     * tab布局方式
     */
    var tabMode: String = "scale"
    /**
     * This padding pair reaches the tab layout only when both values are nonzero.
     */
    private var tabPaddingHorizontal: Float = 0f
    private var tabPaddingVertical: Float = 0f

    var defaultTextColor: String? = "#606060"
    var selectedTextColor: String? = "#303030"

    var tabStyle: Int = 0
        set(value) {
            field = value
        }

    interface FragmentTabListener {
        fun onFragmentCreated(fragment: Fragment, position: Int)

        fun onPageSelected(position: Int)
    }

    fun setFragmentTabListener(initFragmentListener: FragmentTabListener) {
        tabListener = initFragmentListener
    }

    /**
     * 配置[fragment]到tab
     */
    fun addFragment(fragment: Class<out Fragment>) {
        // Classes are matched to titles by index in build, so adding fewer classes than tabs makes
        // build throw IndexOutOfBoundsException.
        fragmentClasses.add(fragment)
    }
    /**
     * 在最后添加一个tab
     */
    fun addTab(itemTitle: String){
        // Adding a bundle with each title keeps pageBundles the same length as tabTitles.
        tabTitles.add(itemTitle)
        addPageBundle()
    }

    /**
     * 返回用户当前选定了的选项卡所在位置
     */
    fun getCurrentItem() : Int{
        // This returns 0 until build has stored a ViewPager.
        return this.viewPager?.currentItem ?: 0
    }

    /**
     * 返回tab的个数 Returns the number of the tabs.
     */
    fun getTabCount() : Int {
        return  tabTitles.size
    }

    /**
     * 返回指定位置的选项卡 index.
     * @see com.ogaclejapan.smarttablayout.SmartTabLayout.getTabAt
     */
    fun getTabViewAt(index: Int): View? {
        // This returns null until build has stored a tab layout.
        return tabLayout?.getTabAt(index)
    }

    /**
     * 返回与指定标题相关联的第一个选项卡的位置
     * Returns the position of the first tab associated with the specified title.
     *
     *
     * @param title title that should be searched.
     * @return first position of the tab that is associated with the specified
     * title, or -1 if it doesn't exist
     */
    fun indexOfTab(title: String): Int {
        val size = tabTitles.size
        // This is a linear scan that stops at the first match. With titles A, B, A,
        // indexOfTab("A") returns 0.
        for(i in 0 until size){
            if(title == tabTitles[i])
                return i
        }
        return  -1
    }

    /**
     * 在[pageBundles]中添加一个新的参数
     * @see pageBundles
     */
    fun addPageBundle() {
        pageBundles.add(FragmentPagerItem())
    }

    /**
     * 根据[key] 向position的 [pageBundles]，写入值[value]
     */

    fun putArgument(position: Int, key: String, value: Any?) {
        // Negative positions are ignored, but a position at or beyond the bundle count throws from
        // the list.
        if (position < 0)
            return

        // Branch order matters because String and boxed Int are also Serializable. "x" goes to
        // putString, not putSerializable. Null, or a type matched by no branch, is dropped
        // silently.
        when (value) {
            is Int -> pageBundles[position].putInt(key, value)
            is String -> pageBundles[position].putString(key, value)
            is Boolean -> pageBundles[position].putBoolean(key, value)
            is Serializable -> pageBundles[position].putSerializable(key, value)
            is Parcelable -> pageBundles[position].putParcelable(key, value)
        }

    }

    fun selectTab(position: Int) {
        if (position < 0)
            return
        // This reuses the last stored smoothScroll flag, which starts false.
        selectTabSmooth(position, smoothScroll)
    }

    fun selectTabSmooth(position: Int, smoothScroll: Boolean) {
        if (position < 0)
            return
        // The selection is stored even before build so that build can apply it later.
        this.position = position
        this.smoothScroll = smoothScroll
        if (builded) {
            viewPager?.also {
                it.setCurrentItem(position, smoothScroll)
            }
        }

    }

    /**
     * tab内文字的内边距
     */
    fun setTabPadding(paddingHorizontal: Float, paddingVertical: Float) {
        tabPaddingHorizontal = paddingHorizontal
        tabPaddingVertical = paddingVertical
    }

    /**
     * 创建
     */
    fun build(
        fragmentManager: FragmentManager,
        viewPager: ViewPager?,
        tabLayout: UiKitTabLayout?,
        position: Int = 0,
        smoothScroll: Boolean = false
    ) {

        // Every check must hold or the call silently does nothing. A null context passes these
        // checks, then fails on the !! below with NullPointerException.
        if (!tabTitles.isNullOrEmpty() && !fragmentClasses.isNullOrEmpty() && viewPager != null && tabLayout != null) {
            builded = true
            this.viewPager = viewPager
            this.tabLayout = tabLayout
            val itemsBuilder = FragmentPagerItems.with(context!!)

            val size = tabTitles.size
            for (i in 0 until size) {
                // Each page's arguments carry its own index under the tabId key.
                pageBundles[i].putInt(tabId, i)
                itemsBuilder.add(tabTitles[i], fragmentClasses[i], pageBundles[i].extras)
            }

            val pages = itemsBuilder.create()

            // The bridge reads tabListener when a fragment is created, so a listener set after
            // build still receives later creations.
            pagerAdapter = FragmentTabAdapter(context, fragmentManager, pages)
            pagerAdapter.setOnFragmentInitListener(object : FragmentTabAdapter.FragmentInitListener {
                override fun onFragmentInitialized(fragment: Fragment, position: Int) {
                    tabListener?.onFragmentCreated(fragment, position)
                }
            })

            viewPager.let { v ->
                with(v)
                {
                    setAdapter(pagerAdapter)
                    setOffscreenPageLimit(offscreenPageLimit)
                    // The qualified names are needed because build's parameters position and
                    // smoothScroll shadow the builder's fields.
                    setCurrentItem(this@FragmentTabBuilder.position, this@FragmentTabBuilder.smoothScroll)
                }
            }

            tabLayout.let { t ->
                t.setTabLayoutMode(tabMode)
                // Both values must be nonzero, otherwise setTextSizes is not called at all.
                if (tabPaddingHorizontal != 0f && tabPaddingVertical != 0f)
                    t.setTextSizes(tabPaddingHorizontal, tabPaddingVertical)
                t.setDefaultTextColor(defaultTextColor)
                t.setSelectedTextColor(selectedTextColor)
                // build's position and smoothScroll are setUpTabs' tab spacing (dp) and dot flag.
                t.setUpTabs(context, viewPager, tabTitles, position, smoothScroll, tabStyle)
            }

            // A listener is added on every successful build, so calling build twice delivers
            // onPageSelected twice per page change.
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    tabListener?.onPageSelected(position)
                }
            })
        }
    }
}

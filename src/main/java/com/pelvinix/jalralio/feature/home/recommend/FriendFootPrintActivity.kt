/*
 * Hosts a pager with two footprint fragments, plus a back button and a shortcut to the follow
 * list. onCreate runs its steps in a fixed order: string replacement, window background,
 * edge-to-edge insets, content view, click handlers, then tabs. The tabs are added to the adapter
 * first. The mediator then builds one custom tab view per page from the adapter's titles. A single
 * shared listener restyles a tab's title and indicator whenever the selection changes.
 */
package com.pelvinix.jalralio.feature.home.recommend

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.core2.setSafeClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import live.evaluate.DrawableIds
import app.res.primary.StringIds
import app.module2.TabPagerAdapter
import app.res.primary.ViewIds
import databinding.ActivityFriendFootprintBinding
import ui.binding2.StateTextBinding
import app.i18n.I18nResources
import app.router.Router
import app.statusbar.applyWindowStyle

class FriendFootPrintActivity : AppCompatActivity() {

    /**
     * Lazy, so the layout is first inflated inside setupWindowInsets, which attaches the insets
     * listener to the same root that setContentView later uses.
     */
    private val binding by lazy { ActivityFriendFootprintBinding.inflate(layoutInflater) }
    /**
     * Pages come from the order of addTab calls: position 0 is the friend tab and position 1 is
     * the recent tab.
     */
    private val pagerAdapter by lazy { TabPagerAdapter(supportFragmentManager, lifecycle) }
    private val tabListener = TabStyleListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and is paired with removeContext(this) in onDestroy, so the
        // activity is only registered for its own lifetime.
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, DrawableIds.pageBackground))
        setupWindowInsets()
        setContentView(binding.root)
        setupClickListeners()
        setupTabs()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    private fun setupTabs() {
        pagerAdapter.addTab(
            FriendFootprintFragment(), I18nResources.getString(this, StringIds.tabFriend)
        )
        pagerAdapter.addTab(
            RecentFootPrintFragment(), I18nResources.getString(this, StringIds.tabRecent)
        )

        // Clearing first leaves tabListener as the only selection listener. TabLayoutMediator adds
        // its own listener later, in attach(), so clearing here does not remove it.
        binding.friendFootprintTab.apply {
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(tabListener)
        }

        // The adapter must be set before attach(), because TabLayoutMediator throws if the
        // ViewPager2 has no adapter.
        binding.viewPager.adapter = pagerAdapter

        // The listener is registered before attach(), so the selection the mediator makes while
        // populating tabs already goes through TabStyleListener and gets the selected style.
        TabLayoutMediator(binding.friendFootprintTab, binding.viewPager) { tab, position ->
            val title = pagerAdapter.getTitle(position)
            val inflateTabBinding = StateTextBinding.inflate(
                layoutInflater, binding.friendFootprintTab,
                false
            )
            with(inflateTabBinding) {
                labelText.text = title
                // The first tab has no leading spacer. For example, position 0 gives GONE and
                // position 1 gives VISIBLE.
                spacer.visibility = if (position == 0)  View.GONE else View.VISIBLE
            }

            tab.customView = inflateTabBinding.root
        }.attach()
    }

    /**
     * Selected tabs get 20sp bold text at #cc000000 (alpha 204/255, about 80% black). Unselected
     * tabs get 14sp normal text at #99000000 (about 60%). The indicator is made INVISIBLE rather
     * than GONE, so the tab keeps its size.
     */
    private class TabStyleListener : TabLayout.OnTabSelectedListener {
        @SensorsDataInstrumented
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Tabs without a custom view are left unstyled, but the tracking call below still runs
            // for them.
            tab?.customView?.let { view ->
                view.findViewById<TextView>(ViewIds.tabTitle).apply {
                    textSize = 20f
                    setTextColor(Color.parseColor("#cc000000"))
                    setTypeface(null, Typeface.BOLD)
                }
                view.findViewById<View>(ViewIds.tabIndicator).visibility = View.VISIBLE
            }
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
        }

        /**
         * No tracking here, only the restyle.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.let { view ->
                view.findViewById<TextView>(ViewIds.tabTitle).apply {
                    textSize = 14f
                    setTextColor(Color.parseColor("#99000000"))
                    setTypeface(null, Typeface.NORMAL)
                }
                view.findViewById<View>(ViewIds.tabIndicator).visibility = View.INVISIBLE
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // 重选时不需要改变样式
        }
    }

    // 视图点击监听的初始化
    private fun setupClickListeners() {
        // The back arrow finishes the activity.
        binding.titleBar.leftImg.setSafeClickListener { finish() }
        binding.friendFootFollowingBt.setSafeClickListener {
            // Opens the follow page and passes tab_type=follow as a parameter.
            Router.navigateWithParams("/member/follow", "tab_type" to "follow")
        }
    }

    /**
     * 设置 WindowInsets 以适应 Edge-to-Edge 布局。
     * 使用 applyWindowStyle 设置窗口样式，通过监听添加内边距以避免内容被系统栏遮挡。
     */
    private fun setupWindowInsets() {
        // The window style is applied before the listener, which then pads the root by the system
        // bar insets.
        applyWindowStyle() // 使用默认样式设置状态栏
        // 监听 rootView 的 WindowInsets 变化
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            applyInsets(view, windowInsets)
        }
    }

    /**
     * 应用系统栏的内边距。
     *
     * @param view 需要应用内边距的 View。
     * @param windowInsets 包含系统栏信息的 WindowInsetsCompat 对象。
     * @return 传入的 WindowInsetsCompat 对象。
     */
    private fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取系统栏（状态栏 + 导航栏）的内边距
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

        // 应用内边距
        view.setPadding(
            systemBars.left, // 左侧
            systemBars.top, // 顶部（状态栏）
            systemBars.right, // 右侧
            systemBars.bottom // 底部（导航栏）
        )

        // The insets are returned unconsumed, so child views still receive them. setPadding
        // replaces any padding the layout gave the root.
        return windowInsets
    }
}

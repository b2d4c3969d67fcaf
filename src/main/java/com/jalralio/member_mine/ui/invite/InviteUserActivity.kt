/*
 * Shows the invite-users screen: reward figures and share data come from InviteUserViewModel, two
 * tabs page between MonthInviteFragment and MyInviteFragment, and two horizontal lists show a list
 * of virtual users. onCreate runs the setup in order: window insets, content view, click handlers,
 * tabs, then data collection. The strings shareImage, inviteUrl and pageUrl start empty and are
 * filled by the userInfo collector; the click handlers read them, so taps before the first
 * non-null emission do nothing. XmlStringResourceProcessor is given this activity in onCreate and
 * released in onDestroy.
 */
package com.jalralio.member_mine.ui.invite

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obrovan.core.uikit.view.recycleview.UiKitScrollLinerLayoutManger
import com.obrovan.i18n.xml.XmlStringResourceProcessor
import com.jalralio.member_mine.ui.invite.fragment.MonthInviteFragment
import com.jalralio.member_mine.ui.invite.fragment.MyInviteFragment
import app.mine.databinding.AppBarPagerBinding
import app.mine.databinding.ItemInviteUserTabBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.lists.BannerAdapter
import app.ui.lists.TabPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import live.evaluate.DrawableIds
import app.res.primary.StringIds
import app.res.primary.ViewIds
import app.router.Router
import app.statusbar.applyWindowStyle
import text.isNullOrEmpty
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.util2.dpToPx
import invite.InviteUserViewModel

/**
 * 邀请用户 Activity
 */
class InviteUserActivity : AppCompatActivity() {

    /**
     * Koin supplies the view model; it outlives configuration changes, so the userInfo and
     * virtualUsers flows are collected again by each new activity instance.
     */
    private val viewModel: InviteUserViewModel by viewModel()
    private val binding by lazy { AppBarPagerBinding.inflate(layoutInflater) }
    private val tag = InviteUserActivity::class.java.simpleName

    var shareImage = ""
    var inviteUrl = ""
    private var pageUrl = ""
    private val pagerAdapter by lazy {  TabPagerAdapter(supportFragmentManager, lifecycle) }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        XmlStringResourceProcessor.xmlStringResourceReplace(this)
        super.onCreate(savedInstanceState)
        // Orientation is locked to portrait on every SDK level except O (API 26), which keeps the
        // orientation the system chooses.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setupEdgeToEdge()
        // The content view is set after the insets listener is attached to binding.root, so the
        // first insets pass already reaches it.
        setContentView(binding.root)

        setupClickListeners()
        setupTabs()
        initData()
    }

    override fun onDestroy() {
        XmlStringResourceProcessor.removeContext(this)
        super.onDestroy()
    }

    /**
     * 配置沉浸式窗口
     */
    private fun setupEdgeToEdge() {
        applyWindowStyle()

        // The root is padded by the system-bar insets, and the insets are returned rather than
        // consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(b.left, b.top, b.right, b.bottom)
            insets
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        binding.shareIcon.setOnClickListener {
            // The view bound as shareIcon closes the screen.
            finish()
        }
        binding.actionText.setOnClickListener {
            // pageUrl holds the ruleUrl from userInfo; while it is empty the tap is ignored.
            if (!pageUrl.isNullOrEmpty()){
                Router.navigateWithParams(
                    "/webview/transparent",
                    "page_url" to pageUrl
                )
            }

        }
        binding.titleText.setOnClickListener {
            // The Router result is cast to BottomSheetDialogFragment; if the route returns
            // anything else, the cast gives null and no sheet is shown.
            if (!shareImage.isNullOrEmpty()){
                (Router.navigateWithParams(
                    "/share/share_app",
                    "share_image" to shareImage,
                    "invite_url" to inviteUrl
                ) as? BottomSheetDialogFragment)?.show(supportFragmentManager, "ShareAppDialog")
            }

        }
    }

    /**
     * 设置 Tabs
     */
    private fun setupTabs() {
        // Adding order sets the page positions: 0 is the month tab, 1 is the personal tab, and
        // configureTab reads titles by these positions.
        pagerAdapter.addFragment(MonthInviteFragment(),
            getString(StringIds.monthInviteTitle))
        pagerAdapter.addFragment(MyInviteFragment(),
            getString(StringIds.myInviteTitle))

        val tabLayout = binding.tabLayout
        // Old listeners are cleared so this anonymous listener is the only one styling the custom
        // tab views.
        tabLayout.clearOnTabSelectedListeners()
        // 添加 Tab 选择监听器
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab 被选中
                tab?.customView?.let { customView ->
                    // 更新标题颜色
                    customView.findViewById<TextView>(ViewIds.tabTitle).apply {
                        setTextColor(Color.parseColor("#ffFF399C"))
                    }
                    // 更新指示器的背景和高度
                    customView.findViewById<View>(ViewIds.tabIndicator).apply {
                        setBackgroundResource(DrawableIds.tabIndicatorSelected)
                        // 修改高度
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        // A selected tab's indicator is 50dp tall and an unselected one is 44dp,
                        // so selection makes the indicator 6dp taller.
                        layoutParams.height = 50.dpToPx()
                        // The params object is assigned back so the view requests a new layout
                        // with the new height.
                        this.layoutParams = layoutParams
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Tab 未选中
                tab?.customView?.let { customView ->
                    // 更新标题颜色
                    customView.findViewById<TextView>(ViewIds.tabTitle).apply {
                        setTextColor(Color.parseColor("#ff989898"))
                    }
                    // 更新指示器的背景和高度
                    customView.findViewById<View>(ViewIds.tabIndicator).apply {
                        setBackgroundResource(DrawableIds.tabIndicatorUnselected)
                        // 修改高度
                        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.height = 44.dpToPx()
                        this.layoutParams = layoutParams
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Tab 被重新选中
            }
        })

        // The adapter must be set before TabLayoutMediator.attach, which builds one tab for each
        // adapter page.
        binding.pager.adapter = pagerAdapter

        // 链接 Tabs 和 ViewPager
        TabLayoutMediator(tabLayout, binding.pager) { tab, position ->
            configureTab(tabLayout, tab, position)
        }.attach()
    }

    /**
     * 配置 Tab 的自定义视图
     */
    private fun configureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        val title = pagerAdapter.getTitle(position)
        // 使用 ViewBinding 创建 customView
        val customBinding = ItemInviteUserTabBinding.inflate(layoutInflater, tabLayout, false)
        customBinding.titleText.text = title
        tab.customView = customBinding.root
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Both collectors run as child coroutines of lifecycleScope, so they collect side by side
        // and are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // 监听用户信息
            launch {
                // Null emissions are skipped, so the header text and the share fields keep their
                // last values.
                viewModel.userInfo.collect { userInfo ->
                    userInfo?.let { info ->
                        shareImage = info.shareImage
                        inviteUrl = info.inviteUrl
                        pageUrl = info.ruleUrl
                        binding.subtitleText.text = info.maxDiamond
                        binding.tagText.text = info.todayReward
                        binding.nameText.text = info.monthReward
                        binding.followText.text = info.totalReward

                    }
                }
            }

            // 监听虚拟用户列表
            launch {
                viewModel.virtualUsers.collect { users ->
                    if (users.isNullOrEmpty()) return@collect
                    // 列表分成两半，分别在两个横向列表中展示，第二个延迟 3 秒
                    val size = users.size
                    // Integer division puts an odd extra user in the second half: for 5 users,
                    // size / 2 = 2, so the first list gets indices 0–1 and the second gets 2–4; a
                    // single user leaves the first list empty.
                    val firstHalf = users.subList(0, size / 2)
                    val secondHalf = users.subList(size / 2, size)

                    // Each emission creates new adapters and layout managers, so the earlier
                    // scroll state of both lists is dropped.
                    val list1Adapter = BannerAdapter(firstHalf.size)
                    binding.feedList.layoutManager = UiKitScrollLinerLayoutManger(this@InviteUserActivity, 0, false)
                    binding.feedList.adapter =list1Adapter
                    list1Adapter.submitList(firstHalf)
                    // The target Int.MAX_VALUE / 2 is a very distant position, so the list keeps
                    // scrolling toward it from position 0.
                    binding.feedList.smoothScrollToPosition(Int.MAX_VALUE / 2)

                    // The 3000 ms delay suspends only this collector, so the second list starts
                    // three seconds after the first; an emission that arrives during the delay
                    // waits until this block ends.
                    delay(3000)
                    val list2Adapter = BannerAdapter(secondHalf.size)
                    binding.giftList.layoutManager = UiKitScrollLinerLayoutManger(this@InviteUserActivity, 0, false)
                    binding.giftList.adapter =list2Adapter
                    list2Adapter.submitList(secondHalf)
                    binding.giftList.smoothScrollToPosition(Int.MAX_VALUE / 2)
                }
            }
        }
    }

}

/*
 * Shows a horizontally paged banner of BannerBean items inside a parent fragment and shares that
 * parent's ConversationViewModel. onViewCreated first wires the click and touch handlers, then has
 * the ViewModel load banners and collects sayHelloAvatarsFlow through BannerListCollector, which
 * builds the adapter, the AutoPageScroller and the wrap-around page callback. Last, it starts a
 * coroutine that advances one page every 3000 ms while the view is RESUMED. The touch listener and
 * that loop share the pauseAutoScroll flag, and onDestroyView drops the callback, the scroller and
 * the binding.
 */
package com.jalralio.feature.message.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.conversation.viewmodel.ConversationViewModel
import app.rotate.AutoPageScroller
import app.route3.RouteDispatcher
import app.ui.binding8.PagerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ui.banner.BannerAdapter
import ui.banner.BannerBean

/**
 * 会话页面 Banner Fragment
 *
 * 负责处理 Banner 的展示与交互。
 */
class ConversationBannerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: PagerBinding? = null
    private val binding get() = _binding!!

    // ViewPager2 页面滚动监听回调
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    // 是否暂停自动轮播（如用户正在触摸 Banner）
    private var pauseAutoScroll = false
    // 自动轮播滑动管理器
    private var vpSlowHelper: AutoPageScroller? = null

    // 共享 ConversationViewModel 实例（与父 Fragment 共用）
    private val viewModel: ConversationViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * 初始化 ViewPager2 视图：设置点击、触摸监听和预加载数量
     */
    private fun initView() {
        val viewPager = binding.pager

        // 点击事件交由 ViewModel 处理
        binding.icon.setOnClickListener {
            // The click runs the ViewModel's clearSayHelloAvatars and then reports the click to
            // the Sensors Data tracker.
            viewModel.clearSayHelloAvatars()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // 设置触摸监听：手指按下/移动时暂停自动轮播，松开/取消时恢复
        val recycleView = viewPager.getChildAt(0)
        // ViewPager2's first child is its internal RecyclerView, so touches on the pages reach
        // this listener.
        recycleView?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Only the loop in setupAutoScroll reads this flag, and it skips scrolling
                    // while a finger is down or moving.
                    pauseAutoScroll = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pauseAutoScroll = false
                }
            }
            false // 不拦截事件，继续传递给 ViewPager2
        }
        // 设置 ViewPager2 预加载相邻页面数量为 2 页
        viewPager.offscreenPageLimit = 2
    }

    /**
     * 观察 ViewModel 数据：加载 Banner 并监听 Banner 列表变化
     */
    private fun observeData() {
        // 加载 Banner 数据
        viewModel.loadBanner()
        // 在 Fragment 生命周期内收集数据流
        viewLifecycleOwner.lifecycleScope.launch {
            // 监听数据流变化，自动更新 Banner 展示
            viewModel.sayHelloAvatarsFlow.collect(BannerListCollector())
        }
    }

    /**
     * Banner 列表数据收集器
     *
     * 负责将收集到的 Banner 数据展示到 ViewPager2 中。
     */
    inner class BannerListCollector : FlowCollector<List<BannerBean>> {

        /**
         * Runs for every list the flow emits, and each non-empty list rebuilds the adapter and the
         * scroller.
         */
        override suspend fun emit(value: List<BannerBean>) {
            showBanners(value)
        }

        /**
         * 展示 Banner 列表
         *
         * 配置 ViewPager2 的适配器、自动轮播滑动管理器和无限轮播页面监听。
         *
         * @param banners Banner 数据列表
         */
        private fun showBanners(banners: List<BannerBean>) {
            // 空数据时隐藏整个 Banner 视图
            if (banners.isEmpty()) {
                // An empty list hides the whole banner and leaves the previous adapter, scroller
                // and current page in place.
                binding.root.isGone = true
                return
            }
            binding.root.isVisible = true

            val vp = binding.pager

            // 创建 Banner 适配器，点击后通过 RouteDispatcher 路由跳转
            val adapter = BannerAdapter { bannerBean -> RouteDispatcher.dispatchUrl(bannerBean.schemaUrl) }.apply {
                this.setBanners(banners)
            }
            // Each emission swaps in a fresh adapter and then a new AutoPageScroller with the
            // argument 700L, replacing the one used by the auto-scroll loop.
            vp.adapter = adapter
            // 创建自动轮播滑动管理器
            vpSlowHelper = AutoPageScroller(vp, 700L)

            // 注册页面滚动监听回调（仅首次注册，避免重复）
            if (pageCallback == null) {
                // Registered only on the first non-empty emission, so later emissions reuse this
                // callback and the vp it captured.
                val callback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrollStateChanged(state: Int) {
                        // 仅在空闲状态（停止滚动）时执行无限轮播跳页逻辑
                        if (state != ViewPager2.SCROLL_STATE_IDLE) {
                            return
                        }
                        val itemCount = vp.adapter?.itemCount ?: return
                        // 单页 Banner 不需要无限轮播逻辑
                        if (itemCount <= 1) {
                            return
                        }
                        // With 5 items, resting on 0 jumps to 3 and resting on 4 jumps to 1, both
                        // with no animation, so the first and last positions act as wrap points.
                        val lastPosition = itemCount - 1
                        // 已滚动到第一页（虚拟副本），静默跳转到真实最后一页
                        if (vp.currentItem == 0) {
                            vp.setCurrentItem(itemCount - 2, false)
                        }
                        // 已滚动到最后一页（虚拟副本），静默跳转到真实第一页
                        else if (vp.currentItem == lastPosition) {
                            vp.setCurrentItem(1, false)
                        }
                    }
                }
                // Storing the callback lets onDestroyView unregister it and makes later emissions
                // skip registration.
                vp.registerOnPageChangeCallback(callback)
                pageCallback = callback
            }

            // 跳转到适配器给出的初始页
            vp.setCurrentItem(adapter.getInitialPosition(), false)
        }
    }

    /**
     * 设置自动轮播
     *
     * 使用协程在 Fragment 生命周期内循环实现定时轮播，
     * 每次延迟 3000ms（由 waitSecitons 控制）滚动到下一页。
     */
    private fun setupAutoScroll() {
        // repeatOnLifecycle cancels the block when the view drops below RESUMED and restarts it on
        // resume, so each resume waits a full 3000 ms before the first scroll.
        viewLifecycleOwner.lifecycleScope.launch {
            // 仅生命周期处于 RESUMED 状态时才启动轮播
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 轮播间隔：3000ms（3 秒）
                val waitSecitons = 3000L
                // 初始延迟
                delay(waitSecitons)
                // 无限循环实现自动轮播
                while (true) {
                    // The block is cancelled before the view is destroyed, so the binding is still
                    // set here.
                    val vp = binding.pager
                    val itemCount = vp.adapter?.itemCount ?: 0
                    // 满足以下条件才执行滚动：未暂停 且 多页 Banner
                    if (!pauseAutoScroll && itemCount > 1) {
                        // This does nothing until a non-empty list has created vpSlowHelper, and
                        // the target is one past the current page, which the page callback then
                        // wraps.
                        vpSlowHelper?.scrollToPage(vp.currentItem + 1)
                    }
                    delay(waitSecitons)
                }
            }
        }
    }

    /**
     * 创建 View Binding
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment system adds the returned root to the
        // container.
        _binding = PagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * View 销毁时清理 ViewPager2 监听器和视图绑定
     */
    override fun onDestroyView() {
        // 移除页面滚动监听回调，避免内存泄漏
        pageCallback?.let {
            // This must run before _binding is cleared, because the binding getter would throw
            // afterwards.
            binding.pager.unregisterOnPageChangeCallback(it)
        }
        pageCallback = null
        vpSlowHelper = null
        // Nulling the binding lets the destroyed view be collected while the fragment instance
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The Sensors Data hooks only forward lifecycle events after the superclass call and do
        // not change banner behavior.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * View 创建完成后的初始化：设置视图、观察数据和启动自动轮播
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView attaches the touch listener before any data arrives, observeData then creates
        // the scroller that setupAutoScroll's loop uses.
        initView()
        observeData()
        setupAutoScroll()
        FragmentTrackHelper.onFragmentViewCreated(this@ConversationBannerFragment, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

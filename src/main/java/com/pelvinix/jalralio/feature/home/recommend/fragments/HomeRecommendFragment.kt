/*
 * Shows the home recommend list: the fragment inflates a refreshable recycler layout, attaches a
 * RecommendAdapter whose click callbacks become view-model calls or router navigations, and
 * renders HomeRecommendViewModel's ContentState flow as loading, list, placeholder or error views.
 * Pull-to-refresh and pre-load gestures call the view model's refresh and loadMore, and a second
 * flow, conversationChannel, opens an edit-info route for each emitted index. EventBus
 * location-upload and home-tab double-click events force a refresh while userVisibleHint is true.
 * EventBus registration in onCreateView is paired with unregistration in onDestroyView, and
 * lifecycle overrides forward screen tracking to FragmentTrackHelper.
 */
package com.pelvinix.jalralio.feature.home.recommend.fragments

import analysis.ext.AnalysisExtModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import com.pelvinix.jalralio.feature.home.recommend.bean.HomeRecommendBean
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding2.PlaceholderRecyclerBinding
import shared.base.ConfigTypeA as LocationUploadEvent
import shared.base.ConfigTypeB as TabHomeDoubleClickEvent
import footprint.RecommendAdapter
import app.module2.RecommendState.logger
import kotlinx.coroutines.launch
import app.log4.LogFacade
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.router.Router
import app.home.recommend.ContentState
import analysis.event.ExposeEvent as ElementExposeEvent
import app.friend.viewmodel.HomeRecommendViewModel

/**
 * 首页-推荐
 */
class HomeRecommendFragment : Fragment(), AlsScreen {

    /**
     * Koin resolves the view model lazily with the parameters CATEGORY ("home") and 7, so it is
     * created on first access, which is the collectors started in initViewModel.
     */
    private val mViewMode: HomeRecommendViewModel by viewModel {
        parametersOf(CATEGORY, 7)
    }

    /**
     * The binding outlives the view: it is kept after onDestroyView, so a recreated view reuses it
     * and bindView runs once per fragment instance.
     */
    private var mBinding: PlaceholderRecyclerBinding? = null
    internal var mAdapter: RecommendAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogFacade.verbose(TAG, "onCreateView:: ")
        // Reusing the existing binding avoids a second adapter and a second pair of flow
        // collectors when the view is recreated.
        if (mBinding == null) {
            mBinding = PlaceholderRecyclerBinding.inflate(inflater, container, false)
            bindView()
        }
        // Each onCreateView registers once and each onDestroyView unregisters, so a view recreated
        // from the back stack re-subscribes without a duplicate registration.
        EventBusUtil.register(this)
        return mBinding?.root
    }

    /**
     * Screen name reported through AlsScreen for analytics.
     */
    override val screenName: String get() = "推荐列表页"

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        LogFacade.verbose(TAG, "onResume:: ")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onDestroyView() {
        EventBusUtil.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpload(event: LocationUploadEvent) {
        // userVisibleHint defaults to true and only becomes false when a parent calls
        // setUserVisibleHint(false), so a hidden pager page ignores the event.
        if (!userVisibleHint) {
            return
        }
        // Passes the layout to its own onRefresh, the same entry used by the tab double-click
        // handler.
        mBinding?.refreshLayout?.let { it.onRefresh(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabHomeDoubleClickEvent(event: TabHomeDoubleClickEvent) {
        if (!userVisibleHint) {
            return
        }
        mBinding?.refreshLayout?.let { refreshLayout ->
            //刷新
            val layoutManager = mBinding?.recyclerView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItemPosition =
                    layoutManager.findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 (NO_POSITION) for an empty list, which
                // also differs from 0, so the scroll call is made then too.
                if (firstVisibleItemPosition != 0) {
                    mBinding?.recyclerView?.scrollToPosition(0)
                }
            }
            refreshLayout.onRefresh(refreshLayout)
        }
    }

    private fun bindView() {
        mBinding?.apply {
            // 初始化 列表数据
            val context = recyclerView.context
            // As wired here, onAvatarClick calls sayHi, onLiveClick calls sendMessage,
            // onProfileClick calls enterLiving and onSayHiClick calls enterUserInfo.
            mAdapter = RecommendAdapter(context, childFragmentManager, lifecycle).apply {
                onAvatarClick = { bean, position ->
                    sayHi(bean, position)
                }
                onLiveClick = { bean, position ->
                    sendMessage(bean, position)
                }
                onProfileClick = { bean, position ->
                    enterLiving(bean, position)
                }
                onSayHiClick = { bean, position ->
                    // 个人资料
                    enterUserInfo(bean, position)
                }
                onGuideClick = {
                    skipEditPersonalIntroduce()
                }
            }
            recyclerView.adapter = mAdapter
            // The double-click handler only scrolls to the top when the layout manager is a
            // LinearLayoutManager, so changing its type disables that step.
            recyclerView.layoutManager = LinearLayoutManager(context)

            // Listeners and collectors are set up after the adapter is assigned, so the first
            // state emission finds mAdapter non-null.
            initViewListener(this)
            initViewModel()
        }
    }

    private fun initViewListener(binding: PlaceholderRecyclerBinding) {
        // 下拉刷新
        binding.refreshLayout.setRefreshHandlers(refresh = {
            mViewMode.refresh()
        })
        // 上拉加载更多
        binding.recyclerView.setPreLoadListener(object : UiKitPreLoadRecyclerView.PreLoadListener {
            // Fires as the list nears its end and asks the view model for the next page.
            override fun onLoadMore() {
                mViewMode.loadMore()
            }
        })
        // 列表滚动
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Each scroll-state change (0 idle, 1 dragging, 2 settling in RecyclerView's
                // constants) builds the footprint route carrying that state.
                Router.buildRoute("/home/footprint")
                    // 滚动状态
                    .addParameter("scrollState", newState)
                    .build()
            }
        })
        // 列表曝光
        binding.recyclerView.onExposeListener = { items->
            val recomIds = items.map { it.recomId }
            logger.d(TAG, "onExposeListener :: recomIds = $recomIds")

            AnalysisExtModule
                .trackEvent(ElementExposeEvent("element_expose", "recommend_user_list", recomIds))

        }
    }

    private fun initViewModel() {
        // The collectors live in the fragment's lifecycleScope, not the view's, so they keep
        // running until the fragment is destroyed; they are started once because bindView runs
        // once.
        lifecycleScope.launch {
            // collect suspends forever, so each flow needs its own child launch; a sequential
            // collect would block the second flow.
            launch {
                mViewMode.uiState.collect {
                    // Update View with the latest UI state
                    handlerRecommendListStateUI(it)
                }
            }
            launch {
                mViewMode.conversationChannel.collect {
                    // The emitted index selects the adapter item whose route opens the edit-info
                    // screen, with show_dialog set to true.
                    mAdapter?.buildRecomRoute(it.index, "/member/request_edit_info")
                        ?.addParameter("source", "home_hi")
                        ?.addParameter("show_dialog", true)
                        ?.build()
                }
            }
        }
    }

    private fun stopRefreshLayout() {
        mBinding?.refreshLayout?.finishAll()
    }

    private fun showLoading() {
        mBinding?.loadingView?.show()
    }

    private fun hideLoading() {
        mBinding?.loadingView?.hide()
    }

    /**
     * Loading only shows the spinner and leaves the list and placeholder as they were; Content and
     * Error both stop the refresh animation and hide the loading view.
     */
    internal fun handlerRecommendListStateUI(state: ContentState) {
        if (state is ContentState.Content) {
            hideLoading()
            stopRefreshLayout()
            // 数据绑定
            mAdapter?.updateBeans(state.data.list ?: emptyList())
            // 列表曝光
            mBinding?.recyclerView?.scheduleExpose()
            // flag is true when the list is null or empty, or when no item's data is a
            // HomeRecommendBean; e.g. a list with only guide items is still handed to the adapter
            // yet shows placeholder type 0.
            val flag = state.data.list.isNullOrEmpty() || state.data.list.orEmpty().filter {
                it.data is HomeRecommendBean
            }.isEmpty()
            if (!flag) {
                mBinding?.placeholderView?.visibility = View.GONE
            } else {
                mBinding?.placeholderView?.visibility = View.VISIBLE
                mBinding?.placeholderView?.setPlaceholderType(0)
            }
        } else if (state is ContentState.Error) {
            stopRefreshLayout()
            hideLoading()
            mBinding?.placeholderView?.visibility = View.VISIBLE
            mBinding?.placeholderView?.setPlaceholderType(3)
            // The error message from the state is shown as the placeholder text with type 3.
            mBinding?.placeholderView?.setPlaceholderDescription(state.message)
        } else if (state is ContentState.Loading) {
            showLoading()
        }
    }

    /**
     * 打招呼
     */
    internal fun sayHi(data: HomeRecommendBean, position: Int) {
        // The view model handles the greeting; its results reach the fragment through
        // conversationChannel.
        mViewMode.sayHi(data, position)
    }

    /**
     * 发消息
     */
    internal fun sendMessage(data: HomeRecommendBean, position: Int) {
        // Two routes are built in order: the edit-info route with source home_hi, then the
        // conversation route; a missing member id becomes an empty target id.
        mAdapter?.buildRecomRoute(position, "/member/request_edit_info")
            ?.addParameter("source", "home_hi")
            ?.build()

        jump2Conversation(position, data.conversationId, data.member?.id ?: "")
    }

    private fun jump2Conversation(position: Int, conversationId: String?, targetId: String?) {
        // When mAdapter is null, the safe calls skip the whole route and nothing opens.
        mAdapter?.buildRecomRoute(position, "/message/message_detail")
            ?.addParameter("key_sync",true)
            ?.addParameter("key_conversation_id", conversationId)
            ?.addParameter("key_create_chat",true)
            ?.addParameter("key_target_id", targetId)
            ?.addParameter("key_source", "home")
            ?.build()
    }

    /**
     * 进入直播间
     */
    internal fun enterLiving(bean: HomeRecommendBean, position: Int) {
        // A null liveStatus sends null room, live and mode values, while follow_who and recomId
        // fall back to empty strings.
        mAdapter?.buildRecomRoute(position, "/live/join_live_room")
            ?.addParameter("room_id", bean.liveStatus?.roomId)
            ?.addParameter("live_id", bean.liveStatus?.liveId)
            ?.addParameter("mode", bean.liveStatus?.mode)
            ?.addParameter("source", "home")
            ?.addParameter("follow_who", bean.member?.id ?: "")
            ?.addParameter("sensors_prop.recom_id", bean.recomId ?: "")
            ?.build()
    }

    /**
     * 进入个人主页
     */
    internal fun enterUserInfo(bean: HomeRecommendBean, position: Int) {
        // Sends the member's id and the whole member object.
        mAdapter?.buildRecomRoute(position, "/member/member_detail")
            ?.addParameter("target_id", bean.member?.id)
            ?.addParameter("member_detail", bean.member)
            ?.addParameter("source", "home")
            ?.build()
    }

    // 跳转到编辑信息页面
    internal fun skipEditPersonalIntroduce() {
        // Built directly through Router with no item position, unlike the adapter-based routes.
        Router.buildRoute("/feature/member/edit_intro").build()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each tracking override calls super first, then reports the change to
        // FragmentTrackHelper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    companion object {
        /**
         * Log tag shared by this fragment's verbose and debug logs.
         */
        internal val TAG: String = HomeRecommendFragment::class.java.simpleName

        private const val CATEGORY = "home"
    }
}

/*
 * Shows a two-column grid of live rooms fed by LiveTabViewModel, which is built from the constant
 * 6, source (falling back to "live_tab") and familyId. onCreateView inflates the binding once and
 * runs initView and then initData. initView wires the state collectors, the grid, the placeholder,
 * the listeners and the sign icon. initData either reuses cached Loaded items or requests a fresh
 * first page. The LiveTabModule.lastRefreshTime written in onPause decides, on resume and in
 * initData, whether refreshIntervalMs has passed and a reload is due. EventBus events, registered
 * in onCreate and unregistered in onDestroy, trigger targeted reloads, a scroll to the top with
 * auto refresh, or a full refresh.
 */
package com.jalralio.feature.live.roomlist

import analysis.event.ExposeEvent
import analysis.ext.AnalysisExtModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.EventBusUtil
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.router.Router
import app.ui.state.ScreenState
import app.ui.state.Visibility
import app.util2.AppUtils
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.util.utils.JsonUtil
import com.jalralio.feature.live.roomlist.event.EventRefreshLiveTab
import kotlinx.coroutines.launch
import tortarex.LiveTabLogs
import tortarex.LiveTabModule
import tortarex.LiveTabStrings
import tortarex.LiveTabViewModel
import live.recommend.LiveTabPersonData
import live.tab.adapter.LiveTabAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import storage.StorageManager
import ui.binding.ExposeListBinding

class LiveRoomPersonListFragment : Fragment(), AlsScreen {

    private var _binding: ExposeListBinding? = null

    /**
     * Non-null accessor that is only valid after onCreateView has inflated the binding; the
     * collectors and handlers below all go through it.
     */
    private val mBinding: ExposeListBinding get() = _binding!!
    private val TAG = LiveRoomPersonListFragment::class.java.simpleName
    var source: String? = null

    private var mAdapter: LiveTabAdapter? = null

    /**
     * The lazy delegate reads source and familyId on first access, which happens in initViewModel,
     * so both must be set before the view is created.
     */
    private val mViewModel by viewModel<LiveTabViewModel> {
        parametersOf(
            6, source ?: "live_tab",
            familyId
        )
    }

    var familyId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built only once per fragment instance, so a later onCreateView returns
        // the same root without relaunching collectors or reloading data.
        if (_binding == null) {
            _binding = ExposeListBinding.inflate(inflater, container, false)
            // The root tag holds the fragment_type argument, or 0 when there are no arguments or
            // the key is missing.
            _binding?.root?.tag = arguments?.getInt("fragment_type") ?: 0
            initView()
            initData()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // This timestamp is shared through LiveTabModule, so the next resume measures time
        // since the last pause of any fragment using it.
        LiveTabModule.lastRefreshTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on resume only when more than refreshIntervalMs has passed since the last
        // recorded pause.
        updateListDataInterval()
    }

    private fun initView() {
        LiveTabLogs.logger.i(TAG, "initView :: source = $source   familyId = $familyId")
        initViewModel()
        initRecyclerView()
        initEmptyView()
        initListener()
        initSignEntrance()
    }

    private fun initViewModel() {
        // Each collect suspends for as long as its flow lives, so the three flows run in separate
        // child launches; collecting them in sequence would never reach the second or third.
        lifecycleScope.launchWhenCreated {
            launch {
                mViewModel.roomList.collect { state ->
                    when (state) {
                        is ScreenState.Loading -> {
                            mBinding.loadingView.show()
                        }

                        is ScreenState.Loaded -> {
                            mBinding.loadingView.hide()
                            // Ends both the pull-to-refresh and load-more indicators, whichever
                            // started the request.
                            mBinding.refreshLayout.finishAll()
                            mAdapter?.setItems(state.items)
                            // The placeholder shows when no item carries LiveTabPersonData,
                            // including when items is null.
                            setEmptyViewVisibility(
                                state.items?.none { it.data is LiveTabPersonData } ?: true
                            )
                            mBinding.recyclerView.scheduleExpose()
                        }

                        else -> {}
                    }
                }
            }
            launch {
                mViewModel.uiEvent.collect {
                    when (it) {
                        // Hidden also stops the refresh indicators, while Shown only brings up the
                        // loading view.
                        Visibility.Hidden -> {
                            mBinding.refreshLayout.finishAll()
                            mBinding.loadingView.hide()
                        }

                        Visibility.Shown -> mBinding.loadingView.show()
                    }
                }
            }

            launch {
                mViewModel.positionEvent.collect {
                    ToastUtils.showToast(it.first, it.second)
                }
            }
        }
    }

    private fun initRecyclerView() {
        mAdapter = LiveTabAdapter(
            fragmentManager = childFragmentManager,
            lifecycle = lifecycle,
            isLiveTabAdapter = !familyId.isNullOrEmpty()
        )
        val layoutManager = GridLayoutManager(mBinding.recyclerView.context, 2)
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // 类型为 2 的条目占满一整行
            override fun getSpanSize(position: Int): Int {
                // View type 2 takes both columns. For example, if position 0 has type 2, it fills
                // the first row alone, and positions 1 and 2 share the second row.
                return if (mAdapter?.getItemViewType(position) == 2) {
                    2
                } else {
                    1
                }
            }
        })
        mBinding.recyclerView.setLayoutManager(layoutManager)
        mBinding.recyclerView.setAdapter(mAdapter)
    }

    private fun initData() {
        // Copies the items only when the current state is Loaded; any other state gives null.
        val cacheList = mViewModel.roomList.value.let { (it as? ScreenState.Loaded)?.items }?.toList()
        LiveTabLogs.logger.i(
            TAG,
            "initData :: cacheList size = ${cacheList?.size}   ${this.hashCode()}"
        )
        // With a non-empty cache, a stale interval triggers a refresh and the cache is skipped;
        // otherwise the cached items are shown with no request. A null or empty cache always
        // requests the first page.
        if (cacheList.isNullOrEmpty() == false) {
            if (updateListDataInterval() == false) {
                mAdapter?.setItems(cacheList)
            }
        } else {
            mViewModel.getLiveTabPersonRooms(refresh = true)
        }
    }

    private fun initEmptyView() {
        mBinding.placeholderView.apply {
            setPlaceholderType(0)
            setPlaceholderTitle(I18nResources.getFragmentString(this@LiveRoomPersonListFragment, LiveTabStrings.ROOMLIST_EMPTY_TIP))
        }
    }


    private fun initListener() {
        mBinding.recyclerView.addOnScrollListener(ScrollStateListener())
        // Builds the exposure event from each exposed item's recomId and sends it only when at
        // least one item was exposed.
        mBinding.recyclerView.onExposeListener = { items ->
            val itemIds = items.map { it.recomId }
            val extObjList = items.map {
                JsonUtil.toJson((it.data as? LiveTabPersonData)?.rawData)
            }
            if (itemIds.isNotEmpty()) {
                AnalysisExtModule.trackEvent(
                    ExposeEvent(
                        eventCode = "element_expose",
                        eventArea = "room_list",
                        itemList = itemIds,
                    )
                )
            }
        }
        // Pull-to-refresh reloads from the first page, while load-more calls with the default
        // arguments.
        mBinding.refreshLayout.setRefreshHandlers(
            refresh = { mViewModel.getLiveTabPersonRooms(refresh = true) },
            loadMore = { mViewModel.getLiveTabPersonRooms() },
        )
        // The dialog is shown only when the route resolves to a DialogFragment; any other result
        // does nothing.
        mBinding.iconView.setSafeClickListener {
            val dialog =
                Router.navigate2("/live/live_tab_day_sign_dialog") as? DialogFragment
            dialog?.show(childFragmentManager, "LiveSignDialogFragment")
        }
    }

    private fun initSignEntrance() {
        // Read once at view creation with a default of false, so the icon stays hidden unless the
        // key was stored as true.
        if (StorageManager.getPrimaryStore().getBoolean("key_show_sign_entrance", false)) {
            mBinding.iconView.visibility = View.VISIBLE
        } else {
            mBinding.iconView.visibility = View.GONE
        }
    }


    fun setEmptyViewVisibility(visible: Boolean) {
        mBinding.placeholderView.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private class ScrollStateListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // 将滚动状态传给 /home/footprint 路由
            Router.buildRoute("/home/footprint")
                .addParameter("scrollState", newState).build()
        }
    }

    private fun updateListDataInterval(): Boolean {
        // For example, if the last pause was 60,000 ms ago and refreshIntervalMs were 30,000, the
        // loading view shows, a refresh is requested and true is returned, telling initData to
        // skip the cache.
        val interval = System.currentTimeMillis() - LiveTabModule.lastRefreshTime
        LiveTabLogs.logger.i(TAG, "updateListDataInterval :: interval = $interval")
        if (interval > LiveTabModule.refreshIntervalMs) {
            mBinding.loadingView.show()
            mViewModel.getLiveTabPersonRooms(refresh = true)
            return true
        }
        return false
    }

    override val screenName: String
        get() = "直播tab页"

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefreshLiveTabEvent(event: EventRefreshLiveTab) {
        // Runs on the main thread and ignores the event unless the fragment is alive and added, so
        // the binding is only touched while the view exists.
        if (AppUtils.isFragmentAlive(this) && this.isAdded) {
            LiveTabLogs.logger
                .i(
                    TAG,
                    "receiveRefreshLiveTabEvent ::" + " followId = ${event.followId}"
                )
            // A non-empty liveIds list asks for a non-refresh load limited to followId, or to an
            // empty string when it is null. A double-click on the tab scrolls to the top when
            // items exist and starts the refresh animation. Any other event shows loading and
            // reloads the first page.
            if (!event.liveIds.isNullOrEmpty()) {
                mViewModel.getLiveTabPersonRooms(
                    refresh = false,
                    memberIds = listOf(event.followId ?: ""),
                )
            } else if (event.isDoubleClickTab) {
                if ((mAdapter?.itemCount ?: 0) > 0)
                    mBinding.recyclerView.scrollToPosition(0)
                mBinding.refreshLayout.autoRefresh()
            } else {
                mBinding.loadingView.show()
                mViewModel.getLiveTabPersonRooms(refresh = true)
            }
        }
    }
}

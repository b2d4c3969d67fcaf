/*
 * Shows a paged, two-column grid of friends' footprints from FriendFootViewModel and opens a live
 * room, a member page or a message thread when an entry's parts are tapped. The binding is built
 * once in onCreateView, which also sets up the adapter, the refresh and pre-load listeners and the
 * collectors, and later calls reuse it. Loads go through getFriendFoots, and the friendFoots
 * collector merges each result into mFriends, the list handed to the adapter. Resume and
 * pull-to-refresh restart at page 1, while pre-load moves mPage forward by one.
 */
package com.pelvinix.jalralio.feature.home.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import anim.ModuleAnim
import com.pelvinix.jalralio.feature.home.recommend.bean.FriendFootBean
import com.pelvinix.jalralio.feature.home.recommend.event.LocateLiveTabEvent
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.uikit.view.UiKitRefreshLayout
import com.obrovan.core.uikit.view.recycleview.UiKitPreLoadRecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.binding2.RefreshRecyclerBinding
import app.base.EventBusUtil
import footprint.FriendFootAdapter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.util2.dpToPx
import app.friend.viewmodel.FriendFootViewModel

open class FriendFootprintFragment : Fragment(), AlsScreen {

    private val mViewModel by viewModel<FriendFootViewModel>()
    private var mAdapter: FriendFootAdapter? = null
    /**
     * The last page requested; the collector rolls it back when a later page comes back empty.
     */
    private var mPage: Int = 1

    /**
     * Kept across view re-creation; a non-null value means setup has already run.
     */
    internal var mBinding: RefreshRecyclerBinding? = null

    /**
     * The adapter receives this same list, so the collector changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val mFriends = mutableListOf<FriendFootBean>()

    /**
     * Subclasses override this to change the justViewed flag sent with every load; the base class
     * sends false.
     */
    open fun isJustViewed() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this guard a re-created view would launch a second set of collectors in
        // lifecycleScope, and each result would be merged twice.
        if (mBinding == null) {
            mBinding = RefreshRecyclerBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
            mPage = 1
        }
        return mBinding?.root
    }

    private fun initView() {
        mBinding?.apply {
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            mAdapter = FriendFootAdapter(requireContext(), mFriends).apply {
                onItemClick = { item, position -> enterUserInfo(item, position) }
                onFootprintClick = { item, position, source -> enterLiving(item, position, source) }
                onEndClick = { item, position -> sendMessage(item, position) }
            }
            recyclerView.adapter = mAdapter
        }
    }

    private fun initListener() {
        mBinding?.apply {
            refreshLayout.setOnRefreshListener(object : UiKitRefreshLayout.RefreshListener {
                override fun onRefresh() {
                    mPage = 1
                    getFriendFoots(mPage, false)
                }

                // The refresh layout's own load-more only stops the indicator; further pages come
                // from the recycler's pre-load listener.
                override fun onLoadMore() {
                    stopRefreshLayout()
                }
            })
            recyclerView.setPreLoadListener(object : UiKitPreLoadRecyclerView.PreLoadListener {
                override fun onLoadMore() {
                    // The increment happens before the call, so with mPage 1 this requests page 2
                    // and stores 2.
                    getFriendFoots(++mPage, false)
                }
            })
            countText.setOnClickListener { view ->
                EventBusUtil.post(LocateLiveTabEvent(2))
                activity?.finish()
                activity?.overridePendingTransition(ModuleAnim.enterAnim, ModuleAnim.exitAnim)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun initViewModel() {
        // Each collect suspends until its flow ends, so the two run in separate child coroutines
        // to be collected side by side.
        lifecycleScope.launch {
            launch {
                mViewModel.friendFoots.collect {
                    stopRefreshLayout()
                    // A later page that comes back empty is past the end: the list stays, and the
                    // next pre-load asks for that page again.
                    if (it.page > 1 && it.list.isNullOrEmpty()) {
                        // For example, if page 3 is empty, mPage becomes 2 and the next pre-load
                        // requests page 3 again.
                        mPage = it.page - 1
                        return@collect
                    }
                    // Page 1 replaces the list instead of appending to it.
                    if (it.page == 1) {
                        mFriends.clear()
                    }
                    mFriends.addAll(it.list ?: mutableListOf())

                    // When system entries arrive they go after the friend entries and the empty
                    // frame is shown; otherwise the empty frame is hidden.
                    if (!it.system_list.isNullOrEmpty()) {
                        // system entries get type 2 and follow a single entry of type 1
                        it.system_list?.forEach { each ->
                            each.itemType = 2
                        }
                        // An otherwise empty bean, marked only by its item type, placed before the
                        // system entries.
                        val tips = FriendFootBean()
                        tips.itemType = 1
                        mFriends.add(tips)
                        mFriends.addAll(it.system_list ?: mutableListOf())
                        mBinding?.emptyFrame?.visibility = View.VISIBLE
                    } else {
                        mBinding?.emptyFrame?.visibility = View.GONE
                    }
                    // A later empty page has already returned above, so the header shows here only
                    // when the page-1 list came back empty.
                    notifyDataSetChanged(it.list.isNullOrEmpty())
                    // Load-more stays off while system entries are listed.
                    mBinding?.refreshLayout?.setLoadMoreEnable(it.system_list.isNullOrEmpty())
                }
            }
            launch {
                mViewModel.loading.collect {
                    if (it) mBinding?.loadingView?.show() else mBinding?.loadingView?.hide()
                }
            }
        }
    }

    private fun getFriendFoots(page: Int, isEdit: Boolean) {
        // isEdit only decides whether the view model shows its loading dialog.
        mViewModel.loadFriendFoots(pageNumber = page, showLoadingDialog = isEdit, justViewed = isJustViewed())
    }

    /**
     * show displays the header group and moves the grid down 50dp; otherwise the margin goes back
     * to zero and the header is hidden.
     */
    internal fun notifyDataSetChanged(show: Boolean) {
        mBinding?.apply {
            mAdapter?.notifyDataSetChanged()
            if (show) {
                headerGroup.visibility = View.VISIBLE
                recyclerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = 50.dpToPx()
                }
            } else {
                recyclerView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = 0.dpToPx()
                }
                headerGroup.visibility = View.GONE
            }
        }
    }

    internal fun enterLiving(item: FriendFootBean, position: Int, source: String) {
        val member = item.member
        val living = item.liveStatus
        // recomId falls back to an empty string, while the other values are passed on even when
        // they are null.
        Router.navigate(
            "/live/join_live_room",
            "room_id" to living?.roomId,
            "live_id" to living?.liveId,
            "mode" to living?.mode,
            "source" to source,
            "follow_who" to member?.id,
            "sensors_prop.recom_id" to (item.liveStatus?.recomId ?: "")
        )
    }

    internal fun enterUserInfo(item: FriendFootBean, position: Int) {
        val member = item.member
        Router.with("/member/member_detail")
            .param("target_id", member?.id)
            .param("source", "footprint")
            .navigate()
    }

    internal fun sendMessage(item: FriendFootBean, position: Int) {
        Router.with("/message/message_detail")
            .param("key_sync", true)
            .param("key_conversation_id", item.conversationId)
            .navigate()
    }

    internal fun stopRefreshLayout() {
        mBinding?.refreshLayout?.finishAll()
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Every resume reloads the list from page 1. The isEdit flag is true only while nothing has
        // been loaded yet.
        mPage = 1
        // The loading dialog is requested only while mFriends is still empty, such as on the first
        // resume.
        getFriendFoots(mPage, mFriends.isEmpty())
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onDestroy() {
        // Stops any running refresh and hides the loading view before the fragment is destroyed.
        stopRefreshLayout()
        mBinding?.loadingView?.hide()
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }


    /**
     * Uses the runtime class, so a subclass reports its own name.
     */
    override val screenName: String get() = this.javaClass.name
}

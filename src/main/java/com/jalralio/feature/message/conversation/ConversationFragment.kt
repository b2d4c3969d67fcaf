/*
 * Shows a paged list of conversations. A paging adapter is fed from the view model's UI-state
 * flow, and member status and friend footprints are refreshed when the first page finishes
 * loading. onCreateView runs initView before initData, so the adapter exists before the state
 * collector submits data to it. A second collector watches pending message events and sets a flag;
 * the next finished refresh then scrolls the list to position 0. Pull-to-refresh and onResume both
 * ask the message service to sync, and the lifecycle overrides pass events to the analytics
 * tracking helper.
 */
package com.jalralio.feature.message.conversation

import footprint.adapter.FootprintAdapter
import footprint.adapter.FootprintPreviewAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.data.message.bean.request.SyncMsgRequest
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding8.ChatListBinding
import app.feature.FeatureToggles
import app.feature.ResIds
import app.feature.conversationFeature
import kotlinx.coroutines.launch
import app.message2.MessageManager
import app.conversation.ui.ConversationUiState
import app.notification2.NotificationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.router.Router
import app.util2.AppUtils
import app.conversation.viewmodel.ConversationViewModel
import app.core2.setSafeClickListener

class ConversationFragment : Fragment(), AlsScreen {

    private val TAG = ConversationFragment::class.java.simpleName
    private val viewModel: ConversationViewModel by viewModel()
    /**
     * If set before the view is first created, this value wins over the "conversation_msg_ext"
     * argument, and it is handed to the adapter as its conversation.
     */
    var conversationMsgExt: ConversationMsgExt? = null
    /**
     * Stays true until the first refresh finishes, so the empty view and the "init" member sync
     * are only done for that first load.
     */
    private var firstLoad = true
    /**
     * Success can be emitted many times, and this flag keeps the load-state listener from being
     * added more than once.
     */
    private var loadStateListenerAdded = false
    private val friendFootprintAdapter by lazy { FootprintPreviewAdapter() }
    private var mConversationListAdapter: FootprintAdapter? = null
    /**
     * A true value set from outside stops the argument from being read, and the value becomes the
     * adapter's isEditMode.
     */
    var detailHalfScreenStyle = false
    /**
     * Set by the pending-send collector and cleared by the load-state listener after it schedules
     * the scroll.
     */
    private var isScrollNewest = false
    /**
     * Kept across view recreation, so a later onCreateView returns the same root.
     */
    private var binding: ChatListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this, ConversationFragment::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        conversationFeature.v(TAG, "onCreateView ::")
        // Because the binding is kept, initView and initData run only once per fragment instance,
        // and their collectors run in the fragment's lifecycleScope rather than the view's.
        if (binding == null) {
            binding = ChatListBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        // Set on every call, defaulting to 0 when there is no "fragment_type" argument.
        binding?.root?.tag = arguments?.getInt("fragment_type") ?: 0
        return binding?.root
    }

    private fun initData() {
        lifecycleScope.launch {

            launch {
                /**
                 * 监听会话列表变化
                 */
                viewModel.conversationStateFlow.collect { state ->
                    when (state) {
                        is ConversationUiState.Loading -> {
                        }

                        is ConversationUiState.Success -> {
                            // Stops the refresh indicator whenever new paging data arrives,
                            // including after a pull-to-refresh.
                            binding?.refreshLayout?.finishAll()
                            mConversationListAdapter?.submitData(lifecycle, state.data)
                            /**
                             * 在适配器数据更新后添加监听
                             */
                            if (!loadStateListenerAdded) {
                            loadStateListenerAdded = true
                            // The listener is called on each load-state change, and only refresh
                            // states of NotLoading are handled.
                            mConversationListAdapter?.addLoadStateListener { loadState ->
                                if (loadState.refresh is LoadState.NotLoading) {
                                    conversationFeature.d(TAG, "addLoadStateListener :: ")
                                    if (firstLoad) {
                                        // itemCount is read only on the first load, so later
                                        // refreshes do not update the empty view.
                                        binding?.emptyView?.visibility =
                                            if (mConversationListAdapter?.itemCount == 0) View.VISIBLE else View.GONE
                                        syncMemberStatus("init")
                                        firstLoad = false
                                    }
                                    if (isScrollNewest) {
                                        // 滚动到最新消息
                                        binding?.recyclerView?.let { recyclerView ->
                                            recyclerView.postDelayed({
                                                // The 500 ms delay lets the new page lay out first,
                                                // and the alive check in scrollToTop covers a
                                                // fragment that goes away during the wait.
                                                scrollToTop(this@ConversationFragment, recyclerView)
                                            }, 500)
                                        }
                                        isScrollNewest = false
                                    }
                                }
                            }
                            }
                        }
                    }
                }
            }

            launch {
                /**
                 * 监听sendMsg时是否在最底部
                 */
                MessageManager.messageService?.observeConversations()?.collect { event ->
                    if (event.isPending) {
                        // Direction -1 asks whether the list can still scroll toward its start;
                        // false means position 0 is already on screen.
                        val canScrollDown = binding?.recyclerView?.canScrollVertically(-1) ?: false
                        conversationFeature.i(TAG, "observerSendMessageResult :: canScrollDown = $canScrollDown")
                        // Only a list already at its start gets moved to the newest message, so a
                        // user reading older rows is not moved.
                        if (canScrollDown.not()) {
                            isScrollNewest = true
                        }
                    }
                }
            }
        }
    }

    private fun scrollToTop(fragment: ConversationFragment, recyclerView: RecyclerView) {
        // Runs from a delayed post, so the fragment may no longer be alive by then.
        if (AppUtils.isFragmentAlive(fragment).not()) {
            return
        }
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
    }

    private fun initView() {
        if (!detailHalfScreenStyle) {
            detailHalfScreenStyle = arguments?.getBoolean("detail_half_screen_style") ?: false
        }
        if (conversationMsgExt == null) {
            conversationMsgExt = arguments?.getParcelable("conversation_msg_ext")
        }
        binding?.let { binding ->

            setNotificationTip(binding)
            // The adapter takes the view model's paging flow and this fragment's lifecycleScope.
            mConversationListAdapter = FootprintAdapter(lifecycleScope, viewModel.pagingFlow)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

            binding.recyclerView.adapter = mConversationListAdapter?.apply {
                    isEditMode = detailHalfScreenStyle
                    conversation = conversationMsgExt
                }

            // Pull-to-refresh syncs member status from the rows loaded so far, then syncs
            // messages, and syncEnd clears the indicator.
            binding.refreshLayout.setOnRefreshListener {
                syncMemberStatus("refresh")
                MessageManager.messageService?.syncMessage(SyncMsgRequest(syncEnd = {
                    binding.refreshLayout.finishAll()

                }))
            }
            // Loading more is disabled on the refresh layout.
            binding.refreshLayout.setLoadMoreEnable(false)
            binding.emptyView.setEmptyIcon(ResIds.EMPTY_MESSAGE)
        }
    }

    private fun setNotificationTip(binding: ChatListBinding) {
        // The banner is hidden when the notification channel is enabled or debugEnabled is set;
        // the close button sets that flag, so later checks here also hide the banner.
        if (NotificationHelper.isChannelEnabled() || FeatureToggles.debugEnabled) {
            binding.rootLayout.visibility = View.GONE
        } else {
            binding.rootLayout.visibility = View.VISIBLE
            binding.ivNotificationTipClose.setSafeClickListener {
                FeatureToggles.debugEnabled = true
                binding.rootLayout.visibility = View.GONE
            }

            binding.btnNotificationTipOpen.setSafeClickListener {
                NotificationHelper.openNotificationSettings(context)
            }
        }
    }

    private fun syncMemberStatus(loadType: String?) {
        conversationFeature.d(TAG, "syncMemberStatus :: ")
        // The snapshot holds only the rows loaded so far, and unloaded slots are null.
        val currentList = mConversationListAdapter?.snapshot()
        val memberIds = if (mConversationListAdapter == null || currentList == null) {
            emptyList<String>()
        } else {
            // For example, rows [A(ctnormal, m1), B(other, m2), null, C(ctnormal, no memberId)]
            // give ["m1"].
            currentList.filter { it?.conversationType == "ctnormal" }.mapNotNull { it?.memberId }
        }
        conversationFeature.d(TAG, "syncMemberStatus :: memberIds = $memberIds")
        viewModel.syncMemberStatus(memberIds)
        // A null loadType is sent as an empty string.
        viewModel.loadFriendFootprints(loadType ?: "")
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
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
        // Asks for a message sync on every resume.
        lifecycleScope.launchWhenResumed {
            MessageManager.messageService?.syncMessage()
        }
        FragmentTrackHelper.trackFragmentResume(this)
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
     * Screen name reported through AlsScreen.
     */
    override val screenName: String get() = "消息列表页"
}

/*
 * Shows one relation list, chosen by the type string stored under ARG_KEY_TYPE, and feeds it from
 * a FollowViewModel that Koin builds with the matching RelationFollowType. Reloads go through
 * loadData or getData into the view model's refresh and loadMore. initData collects the view
 * model's state and event flows and draws them into the retained binding. Resume, EventBus refresh
 * events and IM follow messages all trigger reloads. They share three flags: mCurrentFragment
 * gates IM-driven refreshes, mIsRefreshData decides whether a Success jumps to the top, and
 * isRecyclerViewScrolling holds IM refreshes back during a scroll.
 */
package com.cynovo.jalralio.feature.member.relation.ui.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.cynovo.jalralio.data.relation.event.EvenRefreshFriendTab
import com.cynovo.jalralio.feature.member.relation.constant.RelationFollowType
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.message.bean.im.IMFollowRefresh
import app.di5.ImSdkHolder
import app.base.EventBusUtil
import app.message2.MessageManager
import event.FollowListLoadedEvent
import state.FollowListState
import member.relation.follow.FollowViewModel
import adapter.FollowAdapter
import relation.RelationFeatureTag
import databinding.FragmentFollowListBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FollowListFragment : Fragment(), AlsScreen {
    private val viewModel: FollowViewModel by viewModel {
        parametersOf(
            RelationFollowType.from(arguments?.getString(ARG_KEY_TYPE))
        )
    }

    private val adapter by lazy {
        FollowAdapter()
    }

    private var binding: FragmentFollowListBinding? = null

    private var loadData = false
    private var mCurrentFragment = false

    private var mIsRefreshData = false

    /**
     * 收到对应列表类型的刷新事件时重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConversationTabEvent(event: EvenRefreshFriendTab) {
        // This reads as (friendType == type argument) == true, so only the tab whose type matches
        // reloads, and only outside mix mode. Every other tab clears mCurrentFragment, which stops
        // IM follow messages from refreshing it.
        if (ImSdkHolder.isMix().not() && event.friendType == arguments?.getString(ARG_KEY_TYPE) == true) {
            loadData(true)
            // Setting this flag makes the next Success state scroll the list back to position 0.
            mIsRefreshData = true
            mCurrentFragment = true
        } else {
            mCurrentFragment = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding outlives view recreation, so inflation and the collectors in initData are
        // set up only once per fragment instance.
        if (binding == null) {
            binding = FragmentFollowListBinding.inflate(inflater, container, false)
            // With no arguments the tag is -1; when arguments exist without "fragment_type",
            // Bundle.getInt gives 0.
            binding?.root?.tag = arguments?.getInt("fragment_type") ?: -1
            initView()
            initData()
        }
        // This runs on every onCreateView and is paired with the unregister in onDestroy.
        EventBusUtil.register(this)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume forces a first-page reload and marks this tab as the current one.
        if (ImSdkHolder.isMix().not()) {
            loadData(true)
            mIsRefreshData = true
            mCurrentFragment = true
        }
    }

    private fun initData() {
        // The initial load is skipped when the view model already holds a Success state.
        if (viewModel.getFollowStateFlow().value !is FollowListState.Success) {
            loadData()
        }
        lifecycleScope.launch {
            launch {
                viewModel.getFollowStateFlow().collect { state ->
                    when (state) {
                        is FollowListState.Loading -> {
                            binding?.loadingView?.show()
                        }
                        is FollowListState.Error -> {
                            // An error only stops the refresh indicators and hides the loading
                            // view; the current list stays on screen.
                            binding?.refreshLayout?.finishAll()
                            binding?.loadingView?.hide()
                        }
                        is FollowListState.Success -> {
                            binding?.refreshLayout?.finishAll()
                            adapter.submitList(state.list)
                            // The empty image shows exactly when the submitted list has no items.
                            binding?.emptyImage?.isVisible = state.list.isEmpty()

                            binding?.recyclerView?.scheduleExpose()
                            EventBusUtil.post(FollowListLoadedEvent(true))
                            //刷新数据时回到顶部
                            if (mIsRefreshData) {
                                binding?.recyclerView?.scrollToPosition(0)
                            }
                        }
                        else -> {}
                    }
                }
            }

            launch {
                // Any value from the events flow just stops the refresh indicators and the loading
                // view.
                viewModel.getFollowEventsFlow().collect {
                    binding?.refreshLayout?.finishAll()
                    binding?.loadingView?.hide()
                }
            }

            //监听新的IM消息，有关注更新则刷新列表
            launch {
                // If messageService is null, nothing is collected and this coroutine finishes at
                // once.
                MessageManager.messageService?.fetchLatestMessage()
                    ?.collect {
                        when (it) {
                            is IMFollowRefresh -> {
                                RelationFeatureTag.feature.d(
                                    TAG,
                                    "IMFollowRefresh :: targetId = ${it.targetId}"
                                )
                                //如果在划动状态，则不刷新
                                if (isRecyclerViewScrolling.not()
                                    && ImSdkHolder.isMix().not()
                                    && mCurrentFragment
                                ) {
                                    // This refreshes the first page directly, bypassing the
                                    // loadData flag.
                                    getData(true)
                                }
                            }
                            else -> {}
                        }
                    }

            }

        }
    }

    private fun initView() {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            // Exposed items are only logged by their recomId.
            recyclerView.onExposeListener = {
                val recomIds = it.map {
                    it.recomId
                }
                RelationFeatureTag.feature.d(TAG, "onExposeListener :: recomIds = $recomIds")
            }

            // Only rows whose relation is FOLLOWED send a follow request, tagged with this list's
            // type string as the source.
            adapter.setOnItemActionListener { itemData, _ ->
                when (itemData.relation) {
                    RelationType.FOLLOWED -> {
                        viewModel.follow(itemData.memberId, source = source)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }

            // The first handler reloads page one; the second loads the next page and clears
            // mIsRefreshData, so its Success keeps the scroll position.
            refreshLayout.setRefreshHandlers(
                {
                    getData(true)
                },
                {
                    getData(false)
                    mIsRefreshData = false
                }
            )


            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // This is true only while the list is dragging or settling, and false when
                    // idle.
                    isRecyclerViewScrolling =
                        newState != RecyclerView.SCROLL_STATE_IDLE && (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING)
                }
            })
        }
    }

    private var isRecyclerViewScrolling = false

    private val source: String
        get() {
            // The source is an empty string when the type argument is absent.
            return arguments?.getString(ARG_KEY_TYPE) ?: ""
        }

    /**
     * Without force, only the first call loads anything; for example, a second loadData() does
     * nothing and loadData(true) always refreshes. launchWhenCreated delays the work until the
     * lifecycle reaches CREATED.
     */
    fun loadData(force: Boolean = false) {
        lifecycleScope.launchWhenCreated {
            if (!loadData || force) {
                getData(true)
                loadData = true
            }
        }
    }

    private fun getData(isFirstPage: Boolean) {
        if (isFirstPage) {
            viewModel.refresh()
        } else {
            viewModel.loadMore()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * This maps the list type to its analytics screen name; any other type gives an empty name.
     */
    override val screenName: String get() {
        return when (source) {
            ARG_KEY_FOLLOW -> "我关注的人"
            ARG_KEY_FRIEND -> "好友列表"
            ARG_KEY_FANS -> "关注我的人"
            else -> ""
        }
    }

    companion object {
        private val TAG = FollowListFragment::class.java.simpleName

        const val ARG_KEY_TYPE = "key_type"
        const val ARG_KEY_FOLLOW = "follow_list"
        const val ARG_KEY_FRIEND = "friend_list"
        const val ARG_KEY_FANS = "fans_list"

        /**
         * 列表的标识
         */
        fun newInstance(
            followType: String,
        ): FollowListFragment {
            // The new fragment gets an arguments Bundle if it has none, then the type is stored
            // where the view model factory and source read it.
            val args = FollowListFragment()
            if (args.arguments == null) {
                args.arguments = Bundle()
            }

            args.arguments?.putString(ARG_KEY_TYPE, followType)
            return args
        }
    }
}

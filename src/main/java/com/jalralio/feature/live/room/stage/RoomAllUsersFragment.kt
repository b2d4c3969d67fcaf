/*
 * Shows a live room's online members as a paged list and lets the viewer gag, kick or invite a
 * member to a video seat from a row's action. The first non-null room emission loads page 1, and
 * an avatarDecorateFlow emission reloads from page 1. The refresh layout's handlers also load from
 * page 1 or fetch the next page. Each members emission updates the adapter and the empty
 * placeholder, then advances the shared mPage counter. Row clicks go through handleClickItem to
 * the view models, and action results come back through actionEventsFlow as toasts.
 */
package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.liveroom.repo.bean.InviteConfig
import com.obrovan.data.live.bean.LiveRoom
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import com.jalralio.feature.live.room.stage.event.KickOutMemberRefreshEvent
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import app.ui.binding5.PlaceholderRefreshBinding
import app.base.EventBusUtil
import app.i18n.I18nResources
import kotlinx.coroutines.launch
import liveroom.LiveRoomViewModel
import com.melnetia.jalralio.R
import app.live.stage.RoomAllUsersViewModel
import app.live.stage.logger as liveStageLogger
import app.live.member.MemberListAdapter
import app.live.LiveSignBean2
import text.isNullOrEmpty
import app.core2.ToastUtils
import app.util2.AppUtils
import com.obrovan.live_enter_room_effect.ui.scopeViewModel

/**
 * 所有在线用户维度
 */
class RoomAllUsersFragment : Fragment(), AlsScreen {

    /**
     * Tag used in the handleClickItem log line.
     */
    private val TAG = RoomAllUsersFragment::class.java.simpleName

    private var _binding: PlaceholderRefreshBinding? = null

    private val mBinding: PlaceholderRefreshBinding
        get() = _binding!!


    /**
     * Name this screen reports through AlsScreen.
     */
    override val screenName: String
        get() = "直播间在线用户"

    private val mRoomViewModel by sharedViewModel<LiveRoomViewModel>()
    private val mViewModel by scopeViewModel<RoomAllUsersViewModel>()

    private var mAdapter: MemberListAdapter? = null

    /**
     * Number of the next page to request. The refresh handlers reset it to 1, and the members
     * collector advances it.
     */
    private var mPage = 1

    // 座位号
    private var mMicId: String? = null

    /**
     * Set by the first non-null room so later roomFlow emissions do not repeat the initial load.
     */
    private var mInitedList = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and setup run only while _binding is null, so a repeat onCreateView returns
        // the same root without calling initData or initView again.
        if (_binding == null) {
            _binding = PlaceholderRefreshBinding.inflate(inflater, container, false)
            _binding!!.root.apply {
                // Stores the fragment_type argument on the root view, or 0 when the argument is
                // absent.
                tag = arguments?.getInt("fragment_type") ?: 0
            }
            initData()
            initView()
        }
        return _binding?.root
    }

    private fun initData() {
        // Reads mic_id from the arguments only when no value is set yet.
        if (mMicId.isNullOrEmpty()) {
            mMicId = arguments?.getString("mic_id")
        }
    }

    private fun initView() {
        initViewModel()
        initRecyclerView()
        initListener()
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Both guest flags are read once when the adapter is built, from whether currentSeat and
        // selfSeat are null.
        mAdapter = MemberListAdapter(requireContext(), onItemClick = { info, position, action ->
            handleClickItem(info, position, action)
        }, mIsMaleGuestEmpty = mRoomViewModel.currentSeat == null,
            mIsFemaleGuestEmpty = mRoomViewModel.selfSeat == null)
        mBinding.recyclerView.adapter = mAdapter
    }

    private fun initListener() {
        // The first handler restarts from page 1. The second requests the current mPage, which the
        // collector has already moved past the last page it loaded. Neither handler makes a
        // request when there is no room snapshot.
        mBinding.refreshLayout.setRefreshHandlers({
            val room = mRoomViewModel.currentRoomSnapshot() ?: return@setRefreshHandlers
            mPage = 1
            mViewModel.getMembersList(room.roomId, room.liveId, room.mode, mPage)
        }, {
            val room = mRoomViewModel.currentRoomSnapshot() ?: return@setRefreshHandlers
            mViewModel.getMembersList(room.roomId, room.liveId, room.mode, mPage)
        })
        mBinding.refreshLayout.setRefreshEnable(false)
    }

    private fun initViewModel() {
        // Every collector below runs only while the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted {
            launch {
                mRoomViewModel.roomFlow.collect {
                    val room = it ?: return@collect
                    if (!mInitedList) {
                        mInitedList = true
                        mViewModel.getMembersList(room.roomId, room.liveId, room.mode, mPage)
                    }
                }
            }

            launch {
                mRoomViewModel.avatarDecorateFlow.collect {
                    mPage = 1
                    // Reloads from page 1 and falls back to 0 for any id when currentRoomFlow
                    // holds null.
                    mViewModel.getMembersList(mRoomViewModel.currentRoomFlow.value?.roomId?: 0L, mRoomViewModel.currentRoomFlow.value?.liveId?: 0L, mRoomViewModel.currentRoomFlow.value?.mode?: 0, mPage)
                }
            }

            launch {
                mViewModel.members.collect {
                // Example: page 1 returns rows, so mPage becomes 2 and load-more asks for page 2.
                // If page 2 is empty, mPage stays 2, and the placeholder stays hidden because only
                // page 1 can show it.
                mAdapter?.updateMembers(it, mPage == 1)
                setEmptyViewVisibility(if (mPage == 1) it.isNullOrEmpty() else false)
                    if (!it.isNullOrEmpty()) {
                        mPage++
                    }
                }
            }

            launch {
                mViewModel.actionEventsFlow.collect {
                    showToast(it)
                }
            }
        }
    }

    /**
     * 处理各种情况下点击事件
     */
    private fun handleClickItem(memberInfo: MemberInfoBean, position: Int, action: Int) {
        liveStageLogger.i(TAG, "handleClickItem :: memberId = ${memberInfo.id}, action = $action")
        // Stops here on a null or empty id, so the later id!! calls always see a value.
        if (memberInfo.id.isNullOrEmpty()) {
            ToastUtils.showToast(R.string.live_stage_str_error_5)
            return
        }
        // With no room snapshot, the ids become 0 and imRoomId is null.
        val room = mRoomViewModel.currentRoomSnapshot()
        val roomId = room?.roomId ?: 0L
        val liveId = room?.liveId ?: 0L
        val liveMode = room?.mode ?: 0
        val imRoomId = room?.imRoomId
        // Action 2 kicks the member out, 3 invites them to a video seat, and 1 gags them. Any
        // other code does nothing.
        when (action) {
            2 -> {
                mViewModel.kickOut(roomId, liveId, imRoomId, memberInfo.id!!) {
                    // Removes the row only if the position is still in range, then rebinds the
                    // whole list. The refresh event is posted whether or not a row was removed.
                    mAdapter?.mList?.let { list ->
                        if (position >= 0 && position < list.size) {
                            list.removeAt(position)
                            mAdapter?.notifyDataSetChanged()
                            setEmptyViewVisibility(list.isEmpty())
                        }
                    }
                    EventBusUtil.post(KickOutMemberRefreshEvent(roomId, liveId, memberInfo.id))
                }
            }

            3 -> {
                // A member already on a video seat is not invited. Their invite_status is reset to
                // 0 and their row is redrawn.
                if (mRoomViewModel.isUserVideoSeated(memberInfo.id)) {
                    ToastUtils.showShortToast(activity?.let { I18nResources.getString(it, R.string.live_stage_str_error_10) })
                    memberInfo.invite_status = 0
                    mAdapter?.notifyItemChanged(position)
                } else {
                    val userId = memberInfo.id
                    var index = 2 // 默认从2开始

                    try {
                        // Example: mic_id "5" gives seat index 5. A null or non-numeric mic_id
                        // gives 2.
                        index = mMicId?.toIntOrNull() ?: 2
                    } catch (e: Exception) {
                    }

                    val inviteConfig = InviteConfig(
                        room ?: LiveRoom(0, 0L, 0L, "", "", ""), userId!!, index, "video", 0, false
                    )

                    // The invite is sent asynchronously, while invite_status is set to 1 and the
                    // row is redrawn immediately, without waiting for the result.
                    lifecycleScope.launch { mRoomViewModel.sendInvite(inviteConfig, 0) }
                    memberInfo.invite_status = 1
                    mAdapter?.notifyItemChanged(position)
                    EventBusUtil.post(LiveSignBean2())
                }
            }

            1 -> {
                mViewModel.gag(roomId, liveId, liveMode, memberInfo.id!!)
            }
        }
    }

    /**
     * These overrides forward visibility and lifecycle changes to FragmentTrackHelper for
     * automatic screen tracking.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)

    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)

    }

    /**
     * 设置空数据图
     */
    private fun setEmptyViewVisibility(isEmpty: Boolean) {
        // Shows either the placeholder with the empty-list title or the refresh layout, never
        // both.
        if (isEmpty) {
            mBinding.refreshLayout.visibility = View.GONE
            mBinding.placeholderView.setPlaceholderType(0)
            mBinding.placeholderView.setPlaceholderTitle(I18nResources.getFragmentString(this@RoomAllUsersFragment, R.string.live_stage_str_empty_5))
            mBinding.placeholderView.visibility = View.VISIBLE
        } else {
            mBinding.refreshLayout.visibility = View.VISIBLE
            mBinding.placeholderView.visibility = View.GONE
        }
    }

    private fun showToast(stringId: Int) {
        // Skips the toast unless the fragment is alive and still added, since the text is resolved
        // through the fragment.
        if (!AppUtils.isFragmentAlive(this)) {
            return
        }
        if (isAdded) {
            ToastUtils.showShortToast(I18nResources.getFragmentString(this@RoomAllUsersFragment, stringId))
        }
    }
}

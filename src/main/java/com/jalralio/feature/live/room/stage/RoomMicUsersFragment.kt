/*
 * Shows the members currently on mic in a paged list, with an empty placeholder, and lets a row
 * mute or remove its member. The shared room view model supplies the current room and performs the
 * mute and leave-mic actions. The scoped members view model fetches pages and emits them through a
 * flow that the fragment collects. mPage is shared state: reloads reset it to 1, and each
 * non-empty result increments it, so the next fetch asks for the following page. Removals from the
 * leave-mic callback or a kick-out bus event edit the adapter list in place and then recheck the
 * empty state.
 */
package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.member.MemberListAdapter2
import app.live.stage.MembersListViewModel
import app.live.stage.StringRes
import liveroom.LiveRoomViewModel
import app.base.EventBusUtil
import app.ui.binding5.PlaceholderRefreshBinding
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import app.util2.isFragmentAlive
import app.i18n.I18nResources
import text.TextUtil as StringUtil
import com.obrovan.base.analysis.event.AlsScreen
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean
import com.jalralio.feature.live.room.stage.event.KickOutMemberRefreshEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomMicUsersFragment : Fragment(), AlsScreen {

    private var _binding: PlaceholderRefreshBinding? = null
    /**
     * Valid only once onCreateView has inflated the binding; _binding is never cleared here, so
     * the same view tree is reused for the fragment's whole life.
     */
    private val mBinding get() = _binding!!

    private val mRoomViewModel: LiveRoomViewModel by sharedViewModel()
    private val mViewModel: MembersListViewModel by scopeViewModel()

    private var mAdapter: MemberListAdapter2? = null
    /**
     * Next page to request, starting at 1.
     */
    private var mPage = 1
    /**
     * Makes the room flow trigger only the first fetch; later room emissions are ignored.
     */
    private var mInitedList = false

    /**
     * type 1 toggles the member's mute state and type 2 takes the member off mic; other types do
     * nothing.
     */
    private fun handleClickView(info: MemberInfoBean, position: Int, type: Int) {
        when (type) {
            1 -> {
                val uid = info.id ?: ""
                // The member's current mic-on state is passed as setMute's mute argument.
                val mute = mRoomViewModel.isUserMicOn(uid)
                mRoomViewModel.setMute(uid, mute, source = "mic_users_fragment_presenter")
                // The status is 1 when info.isMute is true and 0 otherwise, and it is sent as the
                // notifyItemChanged payload.
                info.mic_audio_status = if (info.isMute) 1 else 0
                mAdapter?.notifyItemChanged(position, info.mic_audio_status)
            }

            2 -> {
                mRoomViewModel.leaveMic(info.id) {
                    val adapter = mAdapter
                    val members = adapter?.mList
                    if (members != null) {
                        // The position was captured at click time and the list may have changed
                        // before leaveMic calls back, so the row is looked up by member id.
                        val index = members.indexOfFirst { it.id == info.id }
                        if (index >= 0) {
                            members.removeAt(index)
                            mAdapter?.notifyDataSetChanged()
                            val isEmpty = members.isEmpty()
                            setEmptyViewVisibility(isEmpty)
                        }
                    }
                }
            }
        }
    }

    private fun initListener() {
        // First callback reloads from the first page, second one loads the next page
        mBinding.refreshLayout.setRefreshHandlers({
            val room = mRoomViewModel.currentRoomSnapshot()
            if (room != null) {
                mPage = 1
                mViewModel.fetchMembers(room.roomId, room.liveId, room.mode, mPage)
            }
        }, {
            val room = mRoomViewModel.currentRoomSnapshot()
            if (room != null) {
                mViewModel.fetchMembers(room.roomId, room.liveId, room.mode, mPage)
            }
        })
        mBinding.refreshLayout.setRefreshEnable(false)
    }

    private fun initRecyclerView() {
        val recyclerView = mBinding.recyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        mAdapter =
            MemberListAdapter2(requireContext(), onItemClick = { info, position, type ->
                handleClickView(info, position, type)
            })
        recyclerView.adapter = mAdapter
    }

    /**
     * When empty is true, the list is hidden and placeholder type 0 is shown with the localized
     * "mic users empty" title; otherwise the list is shown and the placeholder is hidden.
     */
    internal fun setEmptyViewVisibility(empty: Boolean) {
        if (!isFragmentAlive()) return
        mBinding.run {
            if (empty) {
                refreshLayout.isVisible = false
                placeholderView.run {
                    setPlaceholderType(0)
                    setPlaceholderTitle(
                        I18nResources.getFragmentString(this@RoomMicUsersFragment, StringRes.mic_users_empty)
                    )
                    isVisible = true
                }
            } else {
                refreshLayout.isVisible = true
                placeholderView.isVisible = false
            }
        }
    }

    private fun initView() {
        // Collectors are set up before the adapter exists, which works because launchWhenStarted
        // defers them until onStart, after initRecyclerView has run.
        initViewModel()
        initRecyclerView()
        initListener()
    }


    private fun initViewModel() {
        // Collection is suspended while the lifecycle is below STARTED, so emissions are handled
        // only while the fragment is started.
        lifecycleScope.launchWhenStarted {
            launch {
                mRoomViewModel.roomFlow.collect { room ->
                    if (room != null && !mInitedList) {
                        mInitedList = true
                        mViewModel.fetchMembers(room.roomId, room.liveId, room.mode, mPage)
                    }
                }
            }

            launch {
                // Every avatar-decoration emission reloads from page 1, and 0 is sent for each id
                // when no current room is set.
                mRoomViewModel.avatarDecorateFlow.collect {
                    mPage = 1
                    mViewModel.fetchMembers(
                        mRoomViewModel.currentRoomFlow.value?.roomId ?: 0,
                        mRoomViewModel.currentRoomFlow.value?.liveId ?: 0,
                        mRoomViewModel.currentRoomFlow.value?.mode ?: 0,
                        mPage
                    )

                }
            }

            launch {
                mViewModel.members.collect {
                    // Example: a first fetch returns 20 members, which are passed with the flag
                    // true, and mPage becomes 2. If page 2 then comes back empty, mPage stays at 2
                    // and the placeholder stays hidden, because mPage is no longer 1.
                    mAdapter?.replaceMembers(it, mPage == 1)
                    setEmptyViewVisibility(mPage == 1 && (it.isNullOrEmpty()))
                    if (!it.isNullOrEmpty()) {
                        mPage++
                    }
                }
            }
        }
    }

    override val screenName: String get() = "直播间麦上用户"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only once keeps initView, and so its listeners and collectors, from running
        // again when the view is recreated.
        if (_binding == null) {
            _binding = PlaceholderRefreshBinding.inflate(inflater, container, false)
            // The root's tag holds the "fragment_type" argument, or 0 if it is absent.
            _binding?.root?.tag = this.arguments?.getInt("fragment_type") ?: 0
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveKickOutMemberRefreshEvent(event: KickOutMemberRefreshEvent) {
        if (!isFragmentAlive() || !isAdded) {
            return
        }
        val room = mRoomViewModel.currentRoomSnapshot()

        // The event is ignored unless it names a member and its room and live ids match the
        // current room.
        if (room == null || StringUtil.isEmpty(event.memberId) || room.roomId != event.roomId || room.liveId != event.liveId) {
            return
        }
        val memberInfoBean = this.mAdapter?.mList?.find { it.id == event.memberId } ?: return
        // The index comes from the same list as the match, and it is bounds-checked before
        // removal.
        this.mAdapter?.mList?.indexOf(memberInfoBean)?.let {
            if (it >= 0 && it < (this.mAdapter?.mList?.size ?: 0)) {
                this.mAdapter?.mList?.removeAt(it)
                this.mAdapter?.notifyDataSetChanged()
                val isEmpty = this.mAdapter?.mList?.isEmpty() ?: true
                setEmptyViewVisibility(isEmpty)
            }
        }
    }
}

/*
 * Shows a tappable daily-rank view in the live room. A tap opens the h5_url argument in a
 * transparent web view, with the current user, room, live and mode added through H5ArgumentBean.
 */
package com.jalralio.feature.live.room.stage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.core2.setSafeClickListener
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import app.ui.binding5.SimpleStateBinding
import app.webview.h5BuildUrl
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean

class RoomDailyRankFragment : Fragment() {

    private var _binding: SimpleStateBinding? = null

    private val mBinding get() = _binding!!
    /**
     * This lazy is not synchronized. It walks the parent fragments for a shared LiveRoomViewModel
     * on first use, which happens in the click handler.
     */
    private val mRoomViewModel: LiveRoomViewModel
            by lazy(LazyThreadSafetyMode.NONE, SharedLiveRoomViewModelLookup(this, null, null, null))

    private val h5Url by lazy {
        arguments?.getString("h5_url") ?: ""
    }

    private fun initListener() {
        mBinding.roomDailyRankRoot.setSafeClickListener {
            val room = mRoomViewModel.currentRoomSnapshot
            val bean = H5ArgumentBean()
            bean.cupidId = mRoomViewModel.selfUser.id
            // With no room snapshot, toString on null gives the text "null" for room, live and
            // mode.
            bean.room_id = room?.roomId.toString()
            bean.live_id = room?.liveId.toString()
            bean.mode = room?.mode.toString()
            bean.scene_type = "live_room"
            Router.navigate("/webview/transparent", "page_url" to h5Url.h5BuildUrl(bean))
        }
    }

    private fun initView() {
        initListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is not cleared in this class, so a later call returns the same root and does
        // not attach the listener again.
        if (_binding == null) {
            _binding =
                SimpleStateBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }
}

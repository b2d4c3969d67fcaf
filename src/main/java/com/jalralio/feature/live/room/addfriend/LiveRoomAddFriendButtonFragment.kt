/*
 * Shows an add-friend button whose layout depends on the scene argument, and opens the dialog
 * chosen by the view model's check result. onCreateView reads the arguments, inflates the matching
 * button, then starts collecting checkFlow. A click sends the target, scene type and ids to
 * addFriendCheck. Each non-null result is routed to a DialogFragment, stamped with this fragment's
 * ids, and shown in the child fragment manager.
 */
package com.jalralio.feature.live.room.addfriend

import app.account.AccountManager
import live.addfriend.LiveAddFriendLog
import live.addfriend.LiveAddFriendViewModel
import addfriend.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import databinding.LiveRoomAddFriendButtonBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import relation.live.LiveAddFriendState
import relation.live.summary
import app.router.Router
import storage.StorageManager
import app.core2.setSafeClickListener
import app.util2.AppUtils

class LiveRoomAddFriendButtonFragment : Fragment() {

    private var _binding: LiveRoomAddFriendButtonBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val mBinding: LiveRoomAddFriendButtonBinding
        get() = _binding!!

    /**
     * Read once on first use; an empty string when the argument is absent.
     */
    private val addFriendSource: String by lazy {
        this.arguments?.getString(ARG_ADD_FRIEND_SOURCE) ?: ""
    }

    var mAddFriendScene: String? = null
    var mAddFriendTargetId: String? = null
    var mLiveId: Long? = null
    var mRoomId : Long? = null
    var mMode : Int ? = null
    var mChatId : String? = null

    private var mSceneType: String? = null
    private var mSource: String? = null

    internal val mLiveAddFriendViewModel: LiveAddFriendViewModel by viewModel()

    /**
     * Must run before initView, which picks the layout from mAddFriendScene. Bundle getLong and
     * getInt return 0 for a missing key, so the ids are null only when arguments itself is null.
     */
    private fun initData() {
        mAddFriendScene = this.arguments?.getString(ARG_SCENE)
        mAddFriendTargetId = this.arguments?.getString(ARG_TARGET_ID)
        mLiveId = this.arguments?.getLong(ARG_LIVE_ID)
        mRoomId = this.arguments?.getLong(ARG_ROOM_ID)
        mMode = this.arguments?.getInt(ARG_MODE)
        mChatId = this.arguments?.getString(ARG_CHAT_ID)

        LiveAddFriendLog.logger.d(TAG, "initData :: mAddFriendScene = $mAddFriendScene, mAddFriendTargetId = $mAddFriendTargetId, mLiveId = $mLiveId, mRoomId = $mRoomId, mMode = $mMode, mChatId = $mChatId")
    }

    private fun initModel() {
        // Collection pauses below the CREATED state and is cancelled with the lifecycle.
        lifecycleScope.launchWhenCreated {
            launch {
                mLiveAddFriendViewModel.checkFlow.collect { result ->
                    if (result != null) {
                        showAddFriendDialog(result)

                        // For the free live-card scene, also stores 3 under a per-user key, e.g.
                        // "showAddFriendFollow_42" for uid 42, after the dialog is requested.
                        if (mAddFriendScene == "live_card_free_add_friend") {
                            StorageManager.secondaryStore.putInt(
                                "showAddFriendFollow_${AccountManager.uid}",
                                3
                            )
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        val stub = mBinding.buttonStub
        // Any other scene leaves the stub's layout resource unchanged, and mSceneType and mSource
        // null.
        when(mAddFriendScene) {
            "live_card" -> {
                stub.layoutResource = R.layout.add_friend_button_live_card
                mSceneType = "live_room"
                mSource = "live_room"
            }
            "video_stage" -> {
                stub.layoutResource = R.layout.add_friend_button_video_stage
                mSceneType = "live_room"
                mSource = "live_room"
            }
            "live_card_free_add_friend" -> {
                stub.layoutResource = R.layout.add_friend_button_live_card_free
                mSceneType = "live_room"
                mSource = "live_room"
            }
            "chat" -> {
                stub.layoutResource = R.layout.add_friend_button_chat
                mSceneType = "conversation"
                mSource = "conversation"
            }
        }

        // Each chosen layout must contain a view with id add_friend_button, or this throws.
        val button = stub.inflate().findViewById<View?>(R.id.add_friend_button)!!
        button.setSafeClickListener {
            // The ids are sent as strings: a missing live id key gives "0", while null arguments
            // give "null". A null scene type is sent as "".
            mLiveAddFriendViewModel.addFriendCheck(mAddFriendTargetId ?: "", mSceneType ?: "", mLiveId.toString(), mRoomId.toString(), mMode, mChatId)
        }
    }

    internal fun showAddFriendDialog(addFriendData: LiveAddFriendState) {
        // Skips the dialog when the fragment is detached, since childFragmentManager needs an
        // attached fragment.
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            LiveAddFriendLog.logger.d("AddFriendConfirmDialogFragment", "initData :: mAddFriendData = $addFriendData")
            (Router.navigateWithParams(
                addFriendData.summary(),
                "add_friend_data" to addFriendData.copy(
                    targetId = mAddFriendTargetId ?: "",
                    source = mSource,
                    extraText = mLiveId.toString(),
                    extraUrl = mRoomId.toString(),
                    extraCode = mMode,
                    extraTag = mChatId
                ),
                "add_friend_source" to addFriendSource
            ) as? DialogFragment)?.show(childFragmentManager, "AddFriendConfirmDialogFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation, the click listener and the collector are set up only once per instance, even
        // if onCreateView runs again.
        if (_binding == null) {
            _binding = LiveRoomAddFriendButtonBinding.inflate(inflater, container, false)
            initData()
            initView()
            initModel()
        }

        return _binding?.root
    }

    companion object {
        const val TAG = "LiveRoomAddFriendButtonFragment"
        /**
         * Argument keys are read in initData and by addFriendSource.
         */
        private const val ARG_SCENE = "arg_scene"
        private const val ARG_TARGET_ID = "arg_target_id"
        private const val ARG_LIVE_ID = "arg_live_id"
        private const val ARG_ROOM_ID = "arg_room_id"
        private const val ARG_MODE = "arg_mode"
        private const val ARG_CHAT_ID = "arg_chat_id"
        private const val ARG_ADD_FRIEND_SOURCE = "arg_add_friend_source"
    }
}

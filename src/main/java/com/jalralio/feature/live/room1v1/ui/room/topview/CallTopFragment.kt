/*
 * Shows the header of a one-on-one call: the other member's nickname, intro and avatar, a running
 * elapsed-time counter, and a menu whose single action opens a report screen. onCreateView
 * inflates the binding once and then runs initData, initView, initViewModel and initListener in
 * that order. initData runs first because the click handlers and setTargetsInfo read
 * mTargetMemberId. While the fragment is resumed, two coroutines watch the shared room view
 * model's roomFlow. One refreshes the member info from seatListFlow, and the other restarts the
 * counter on each emission and writes the formatted time.
 */
package com.jalralio.feature.live.room1v1.ui.room.topview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import call.R
import call.CallLogger.logger
import com.obrovan.core.uikit.popupmenu.PopupMenuModel
import app.core2.decodeText
import app.core2.setSafeClickListener
import app.ui.binding9.ItemUserInfoBinding
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import ui.popupmenu.PopupMenuAdapter
import ui.popupmenu.PopupWindowFactory
import app.router.Router
import app.util2.dpToPx
import app.util2.isFragmentAlive
import kotlin.LazyThreadSafetyMode

class CallTopFragment : Fragment() {

    /**
     * Filled on the first onCreateView and kept afterwards; null until then.
     */
    private var _binding: ItemUserInfoBinding? = null

    /**
     * Created on first access, without synchronization, by searching the parent fragments' view
     * model stores. The first reads come from the coroutines started in initViewModel or from a
     * menu click.
     */
    private val mRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        SharedViewModelProvider(this).invoke()
    }

    /**
     * Throws if read before onCreateView has inflated the binding.
     */
    private val mBinding: ItemUserInfoBinding
        get() = _binding!!


    /**
     * Matched against seat members in setTargetsInfo and passed as target_id to both the detail
     * route and the report route.
     */
    private var mTargetMemberId: String? = null

    private fun initData() {
        // Reads the key that newInstance writes; stays null when the fragment has no arguments.
        mTargetMemberId = arguments?.getString("arg_member_id")
        logger.d(TAG, "initData: mTargetMemberId = $mTargetMemberId")
    }

    private fun initListener() {
        mBinding.live1v1RoomTopInfoLl.setSafeClickListener {
            Router.navigateWithParams(
                "/member/member_detail",
                "target_id" to mTargetMemberId,
                "source" to "1v1_room"
            )
        }

        // The x offset shifts the popup left by 100dp and back by the button's width. For example,
        // with dpToPx(100f) = 300 and a 120px button, the x offset is -180.
        mBinding.moreButton.setOnClickListener { view ->
            openPopupMenu(view!!, -dpToPx(100f) + (mBinding.moreButton?.width ?: 0), -dpToPx(6f))
        }
    }

    private fun initView() {
        // Pads the root's top by the system bar inset so the header clears the status bar. The
        // insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, bars.top, 0, 0)
            insets
        }
    }

    private fun initViewModel() {
        // launchWhenResumed suspends both collectors whenever the fragment drops below the resumed
        // state.
        lifecycleScope.launchWhenResumed {
            launch {
                mRoomViewModel.roomFlow.collect {
                    // Each room emission waits 200 ms before reading seatListFlow. collect handles
                    // every emission in turn rather than dropping older ones.
                    delay(200L)
                    setTargetsInfo()
                }
            }

            launch {
                // collectLatest cancels the running counter when roomFlow emits again, so the time
                // restarts from 00:00 for each new room value.
                mRoomViewModel.roomFlow.collectLatest {
                    startTimer().collect {
                        val formattedTime = formatTime(it)
                        mBinding.timeText.text = formattedTime
                    }
                }
            }
        }
    }

    private fun openPopupMenu(anchorView: View, xOffset: Int, yOffset: Int) {
        // Returns early when the fragment is not attached, since requireContext below would throw.
        if (!isFragmentAlive() || !isAdded) {
            return
        }
        // The item id 1 is the value that onItemClick matches on.
        val menuItems = arrayListOf(
            PopupMenuModel(
                1,
                I18nResources.getString(this, R.string.report),
                "举报",
            )
        )
        val width = dpToPx(126f)
        val context = requireContext()
        PopupWindowFactory.createMenuPopupWindow(context, menuItems, width, object : PopupMenuAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: PopupMenuModel?) {
                when (item?.itemId) {
                    1 -> {
                        // With no room snapshot, the report gets an empty scene_id and mode 0.
                        val liveId = mRoomViewModel.currentRoomSnapshot()?.liveId?.toString() ?: ""
                        val mode = mRoomViewModel.currentRoomSnapshot()?.mode ?: 0
                        Router.buildRoute("/member/report")
                            .addParameter("target_id", mTargetMemberId)
                            .addParameter("source", "live_room")
                            .addParameter("scene_id", liveId)
                            .addParameter("mode", mode)
                            .build()
                    }
                }
            }
        }).showAsDropDown(anchorView, xOffset, yOffset)
    }

    fun setTargetsInfo() {
        // When no seat member matches the id, the views keep whatever they showed before.
        val target = mRoomViewModel.seatListFlow.value.firstOrNull { it.member.id == mTargetMemberId }
        target?.let {
            mBinding.nicknameText.text = it.member.nickname
            mBinding.descText.text = it.member.intro
            ImageLoader.loadImage(mBinding.avatarImage, it.member.avatar, isCircle = true)
        }
    }

    /**
     * Emits 0, 1, 2 and so on, one value per second, and never completes; it stops only when the
     * collector is cancelled. flowOn moves the loop to Dispatchers.Default, while values still
     * reach the collector on its own dispatcher.
     */
    private fun startTimer(): Flow<Int> = flow {
        var time = 0
        while (true) {
            emit(time)
            time++
            delay(1000) // 1秒
        }
    }.flowOn(Dispatchers.Default)

    /**
     * Hours appear only when nonzero. For example, 3725 gives 1 h, 2 min and 5 s, formatted as
     * "01:02:05", while 125 gives "02:05".
     */
    fun formatTime(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        return if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format("%02d:%02d", minutes, secs)
        }
    }

    override  fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
          ): android.view.View? {
        // The guard means a re-created view reuses the same binding, and the listeners and
        // collectors are not registered a second time.
        if (_binding == null) {
            _binding = ItemUserInfoBinding.inflate(inflater, container, false)
            initData()
            initView()
            initViewModel()
            initListener()
        }
        return _binding?.root
    }

    companion object {
        const val TAG = "Live1v1RoomTopFragment"

        /**
         * Stores userId under the key that initData reads back.
         */
        fun newInstance(userId: String?) = CallTopFragment().apply {
            arguments = Bundle().apply {
                putString("arg_member_id", userId)
            }
        }
    }
}

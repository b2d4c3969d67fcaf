/*
 * Shows a live room's online members in a bottom sheet, backed by a RoomTopViewModel built from
 * the live id and chat room id in the fragment arguments. showMembers puts those ids in the
 * arguments and adds the fragment. onCreate reads them back, and only after that does onCreateView
 * inflate the layout and start collecting the view model's list state. Pull-to-refresh asks the
 * view model to reload, and the same flow then updates the list. The fragment stays on the event
 * bus from onCreate to onDestroy and closes itself shortly after a member card event.
 */
package com.jalralio.feature.live.room.top

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import app.concurrent.ThreadUtils
import app.event2.LiveMemberCardEvent
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import app.list.state.ListState
import app.util2.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import databinding.LiveRoomMembersBinding
import effect.list.EffectAdapter
import kotlinx.coroutines.launch
import live.roomtop.R
import live.roomtop.RoomTopLogger
import live.roomtop.RoomTopViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.parameter.parametersOf

class LiveRoomMembersDialog : BaseBottomDialogFragment() {
    /**
     * Inflated once and kept while the fragment lives, so initView and initData run a single time
     * per instance even if onCreateView is called again.
     */
    private var binding: LiveRoomMembersBinding? = null
    /**
     * Stays 0 and the chat room id stays empty when the arguments lack these keys.
     */
    private var mLiveId = 0L
    private var mChatRoomId: String = ""

    /**
     * The parameters lambda reads the two fields when the view model is built, so onCreate must
     * fill them before initData first uses mViewModel.
     */
    private val mViewModel by scopeViewModel<RoomTopViewModel>(parameters = {
        parametersOf(
            mLiveId,
            mChatRoomId,
            true
        )
    })
    private val mLiveOnlineMembersAdapter = EffectAdapter()

    private fun initData() {
        lifecycleScope.launch {
            launch {
                // Collection runs in lifecycleScope and ends when the fragment's lifecycle is
                // destroyed.
                mViewModel.getConsumeRank().collect {
                    when (it) {
                        is ListState.Loaded -> {
                            binding?.loadingView?.hide()
                            binding?.refreshLayout?.finishAll()
                            mLiveOnlineMembersAdapter.submitList(it.items)
                            // A Loaded state with no items still shows the empty view.
                            binding?.emptyView?.visibility =
                                if (it.items.isNotEmpty()) View.GONE else View.VISIBLE
                        }
                        is ListState.Empty -> {
                            // Empty only shows the spinner and leaves the list and empty view as
                            // they were.
                            binding?.loadingView?.show()
                        }
                        is ListState.Failure -> {
                            // On failure the last submitted list stays in the adapter behind the
                            // empty view.
                            binding?.loadingView?.hide()
                            binding?.refreshLayout?.finishAll()
                            binding?.emptyView?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        binding?.apply {
            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            membersList.adapter = mLiveOnlineMembersAdapter
            refreshLayout.setRefreshHandlers({
               // New results come back through the flow collected in initData, which also ends the
               // refresh animation.
               mViewModel.reloadOnlineMembers()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.register(this)
        mLiveId = arguments?.getLong("live_id") ?: 0L
        mChatRoomId = arguments?.getString("chat_room_id") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = LiveRoomMembersBinding.inflate(inflater, container, false)
            initView()
            initData()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.window?.setDimAmount(0.0f)
        (dialog as? BottomSheetDialog)?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val bottomSheet =
            (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.design_bottom_sheet)

        // Fixes the sheet at 308 dp before layout; the post below then matches the peek height to
        // the measured content.
        bottomSheet?.layoutParams?.height = 308.dpToPx()
        // Configure the sheet behavior once the content view has been laid out
        view?.post {
            val parent = view?.parent as? View
            val layoutParams = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            var behavior = layoutParams?.behavior as? BottomSheetBehavior<*>
            // Not hideable, so the sheet cannot be swiped away and closes only by the button,
            // outside touch, back or the event below.
            behavior?.setHideable(false)
            behavior?.setPeekHeight(view?.measuredHeight ?: 0)
            parent?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the add when the fragment is already added or has a dialog, so repeated calls do
        // not stack copies; commit is asynchronous.
        if (!isAdded && dialog == null) {
            manager.beginTransaction().let {
                it.add(this, tag)
                it.commit()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLiveMemberCard(event: LiveMemberCardEvent) {
        // Waits 200 ms, and dismissAllowingStateLoss avoids an exception if state has already been
        // saved by then.
        ThreadUtils.runDelayed(200L) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private val TAG = LiveRoomMembersDialog::class.java.simpleName
        fun showMembers(
            fragmentManager: FragmentManager?,
            liveId: Long,
            chatRoomId: String
        ) {
            // Any exception from building or showing the dialog is printed and not rethrown.
            try {
                if (fragmentManager == null) {
                    RoomTopLogger.logger.e(TAG, "show :: fragmentManager is null")
                    return
                }

                val dialog = LiveRoomMembersDialog()
                val mBundle = Bundle()
                // These keys must match the ones onCreate reads.
                mBundle.putLong("live_id", liveId)
                mBundle.putString("chat_room_id", chatRoomId)
                dialog.arguments = mBundle
                dialog.show(fragmentManager, "LiveRoomMembersDialog")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

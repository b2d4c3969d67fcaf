/*
 * Shows a bottom sheet whose tab pager holds a conversation list fragment, then opens the message
 * detail dialog for one conversation on top of it. The conversation id and its message extension
 * are filled by router injection in onCreate, and any still empty are read from the fragment
 * arguments in initData. onViewCreated runs initData, then builds the tabs and the close listener,
 * because the tab arguments and the navigation both read those two values. onStart fixes the sheet
 * at 60% of the screen height, leaves it undimmed, and stops it from being dragged to hidden. The
 * lifecycle overrides at the end only forward events to the analytics tracker after calling super.
 */
package com.jalralio.feature.live.room.input

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.i18n.I18nResources
import app.live.binding.TabPagerBinding
import app.liveroom.input.R
import app.router.Router
import app.util2.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrovan.data.message.bean.ConversationMsgExt
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import fragment.tabs.FragmentTabBuilder
import text.isNullOrEmpty

class RoomConversationTabDialog : BottomSheetDialogFragment() {
    private val TAG = RoomConversationTabDialog::class.java.simpleName

    /**
     * When this is still null after initData, gotoConversation opens nothing and only the tabs are
     * shown.
     */
    var conversationId: String? = null

    var conversationMsgExt: ConversationMsgExt? = null

    private var _binding: TabPagerBinding? = null
    /**
     * Throws if used before onCreateView has inflated the binding; it is only read from
     * initFragments and initListener, which run inside onViewCreated.
     */
    private val mBinding get() = _binding!!

    /**
     * Resolved on first use in initFragments; the same string is both the tab label and the key
     * passed to indexOfTab.
     */
    private val mConversationTitle by lazy {
        I18nResources.getFragmentString(this, R.string.conversation_title)
    }
    private val mFriendsTitle by lazy {
        I18nResources.getFragmentString(this, R.string.friends_title)
    }
    /**
     * -1 means unassigned; onFragmentCreated compares the builder's positions against these to
     * tell fragments apart.
     */
    private var mConversationPosition = -1
    private var mFriendsPosition = -1

    private var mConversationFragment: Fragment? = null
    private var mFriendsFragment: Fragment? = null

    private var mTabLayoutManager: FragmentTabBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Fills conversationId and conversationMsgExt from the route; initData only falls back to
        // arguments for those left empty.
        Router.inject2(this, RoomConversationTabDialog::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the transparent sheet container set in onStart, this leaves only the
        // inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once and kept, so a later call returns the same root.
        if (_binding == null) {
            _binding = TabPagerBinding.inflate(inflater, container, false)
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before initView, since initFragments passes conversationMsgExt to the tab and
        // then calls gotoConversation, which needs conversationId.
        initData()
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initListener() {
        mBinding.imageView.setOnClickListener {
            // The state-loss variant does not throw when the click arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun gotoConversation() {
        // 聊天界面，直接进聊天
        val id = conversationId
        if (id != null) {
            Router.navigateWithParams(
                "/message/message_detail_dialog",
                "key_conversation_id" to id,
                "key_sync" to true,
                "conversation_msg_ext" to conversationMsgExt
            )
        }
    }

    private fun initData() {

        // An injected empty string also counts as missing, so the "conversation_id" argument is
        // used instead.
        if (isNullOrEmpty(conversationId)) {
            // 未注入时从 arguments 读取
            conversationId = arguments?.getString("conversation_id")
        }

        if (conversationMsgExt == null) {
            conversationMsgExt = arguments?.getParcelable("conversation_msg_ext")
        }
    }

    private fun initView() {
        initFragments()
        initListener()
    }

    override fun onStart() {
        super.onStart()

        // For example, a 2000 px screen gives a sheet and peek height of 1200 px.
        val height = (DisplayUtils.getScreenHeight() * 0.6).toInt()

        dialog?.window?.let {

            it.setDimAmount(0f)
            // design_bottom_sheet is the Material sheet container, so its height sets the visible
            // sheet height.
            it.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.layoutParams?.height = height
        }

        // Deferred until the view is attached, so that its parent and that parent's
        // CoordinatorLayout params carrying the behavior are available.
        view?.post {
            val parentView = view?.parent as? View
            parentView?.apply {
                // 调整外层容器的 BottomSheetBehavior，并去掉其背景
                val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
                if (behavior is BottomSheetBehavior<*>) {
                    // Not hideable and peeking at the full sheet height, so the sheet opens fully
                    // expanded and cannot be swiped away to hidden.
                    behavior.setHideable(false)
                    behavior.setPeekHeight(height)
                }
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    private fun initFragments() {
        // Both routes must yield a Fragment class; if either does not, no tabs are built and
        // gotoConversation is skipped, though initListener still sets the close button.
        val cClz = Router.navigate2("/app/conversation_fragment_class") as? Class<out Fragment> ?: return
        val fClz = Router.navigate2("/app/friends_conversation_fragment_class") as? Class<out Fragment> ?: return

        mTabLayoutManager = FragmentTabBuilder(context).apply {
            offscreenPageLimit = 1
            addTab(mConversationTitle)
            addFragment(cClz)
            // The position comes from a title lookup, so both putArgument calls depend on the
            // title added just above.
            mConversationPosition = indexOfTab(mConversationTitle)
            putArgument(mConversationPosition, "detail_half_screen_style", true)
            putArgument(mConversationPosition, "conversation_msg_ext", conversationMsgExt)

            setTabPadding(14f, 18f)
            setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
                // Keeps a reference to each fragment as the builder creates it, matched only by
                // position.
                override fun onFragmentCreated(fragment: Fragment, position: Int) {
                    if (position == mConversationPosition) {
                        mConversationFragment = fragment
                    } else if (position == mFriendsPosition) {
                        mFriendsFragment = fragment
                    }
                }

                override fun onPageSelected(position: Int) {}
            })
            build(childFragmentManager, mBinding.viewPager, mBinding.tabLayout, 10)
        }

        // Runs right after the tabs are built, so the detail dialog opens over the list with
        // key_sync set to true and the same message extension.
        gotoConversation()
    }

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
}

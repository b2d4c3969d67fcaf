/*
 * Shows a bottom-sheet dialog with two tabs, all users and mic users, built by FragmentTabBuilder
 * on a view pager. show() stores an optional mic ID under "mic_id" in the arguments. onCreate runs
 * router injection and registers on the event bus. On the first inflation only, onCreateView
 * resolves micId, builds the tabs and wires the close icon. onStart makes the sheet wrap its
 * content and open at full height, and the lifecycle overrides forward events to analytics
 * tracking.
 */
package com.jalralio.feature.live.room.stage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.EventBusUtil
import org.greenrobot.eventbus.Subscribe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding5.TabPagerBinding
import app.i18n.I18nResources
import app.live.LiveSignBean2
import app.live.stage.LiveRoomStageModule
import com.melnetia.jalralio.R
import org.greenrobot.eventbus.ThreadMode
import app.router.Router
import fragment.tabs.FragmentTabBuilder
import text.TextUtil as StringUtil

class RoomMembersTabDialog : BottomSheetDialogFragment() {
    private var _binding: TabPagerBinding? = null
    /**
     * Throws if read while _binding is null, so it is valid only after onCreateView has inflated
     * the layout.
     */
    private val mBinding get() = _binding!!

    /**
     * Set by the injection class or, failing that, by initData. It stays null when no mic ID was
     * given.
     */
    var micId: String? = null

    private var mTabLayoutManager: FragmentTabBuilder? = null
    private var mAllUsersFragment: RoomAllUsersFragment? = null
    private var mMicUsersFragment: RoomMicUsersFragment? = null

    private var mAllUsersTitle: String = "All users"
    private var mMicUsersTitle: String = "Mic users"
    /**
     * Both positions stay -1 until initFragments looks them up. The tab listener compares
     * created-fragment positions against them.
     */
    private var mAllUsersPosition: Int = -1
    private var mMicUsersPosition: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this, RoomMembersTabDialog::class.java)
        EventBusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing an existing binding keeps tabs from being added twice. initData must run before
        // initView because initFragments reads micId.
        if (_binding == null) {
            _binding = TabPagerBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the subscription lasts the whole fragment
        // lifetime rather than the view's.
        EventBusUtil.unregister(this)
    }

    private fun initData() {
        // 确保 micId 从参数中获取（作为备用方案）
        if (StringUtil.isNullOrEmpty(micId)) {
            // An absent key yields null, so micId can still be null after this.
            micId = arguments?.getString("mic_id")
        }
        LiveRoomStageModule.logger.d(TAG, "initData micId: $micId")
    }

    private fun initFragments() {
        // Tab positions are looked up by title text below, so addTab and indexOfTab must receive
        // the same strings.
        mAllUsersTitle = I18nResources.getString(this, R.string.room_all_users)
        mMicUsersTitle = I18nResources.getString(this, R.string.room_mic_users)

        mTabLayoutManager = FragmentTabBuilder(context).also {
            it.offscreenPageLimit = 1
            it.addTab(mAllUsersTitle)
            it.addFragment(RoomAllUsersFragment::class.java)
            it.addTab(mMicUsersTitle)
            it.addFragment(RoomMicUsersFragment::class.java)

            mAllUsersPosition = it.indexOfTab(mAllUsersTitle)
            mMicUsersPosition = it.indexOfTab(mMicUsersTitle)

            // Only the all-users tab gets the mic ID. When micId is null, no argument is added.
            micId?.let { id -> it.putArgument(mAllUsersPosition, "mic_id", id) }

            it.setTabPadding(14f, 18f)
            it.setFragmentTabListener(object : FragmentTabBuilder.FragmentTabListener {
                override fun onPageSelected(position: Int) {
                }

                // A fragment is kept only when both its position and its type match, so a mismatch
                // leaves the stored reference unchanged.
                override fun onFragmentCreated(fragment: Fragment, position: Int) {
                    if (position == mAllUsersPosition) {
                        if (fragment is RoomAllUsersFragment) {
                            mAllUsersFragment = fragment
                        }
                    } else if (position == mMicUsersPosition) {
                        if (fragment is RoomMicUsersFragment) {
                            mMicUsersFragment = fragment
                        }
                    }
                }
            })
            // Runs last, so the listener and tab arguments are already in place when pages are
            // created.
            it.build(childFragmentManager, mBinding.viewPager, mBinding.tabLayout, 10)
        }
    }

    private fun initListener() {
        mBinding.icon.setOnClickListener {
            // Allowing state loss avoids an exception when the tap arrives after the host has
            // saved its state.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initView() {
        initFragments()
        initListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closeMemberTabDialogEvent(signBean: LiveSignBean2) {
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun onStart() {
        super.onStart()

        // Resizes Material's sheet container to wrap content instead of its default height.
        dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Posting waits until after layout, so measuredHeight holds a real value. If the view is
        // gone, the peek height falls back to 0.
        view?.post {
            (view?.parent as? View)?.let {
                (it.layoutParams as? CoordinatorLayout.LayoutParams)?.let { lp ->
                    (lp.behavior as? BottomSheetBehavior<*>)?.also { bottomSheetBehavior ->
                        bottomSheetBehavior.isHideable = false
                        // With the peek height equal to the full measured height and hiding
                        // disabled, the sheet opens fully and cannot be swiped away.
                        bottomSheetBehavior.peekHeight = this.view?.measuredHeight ?: 0 // 设置弹起高度
                    }
                }
                //修改背景色为透明色
                it.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    companion object {
        const val TAG = "RoomMembersTabDialog"

        /**
         * 显示對話框
         * @param manager FragmentManager
         * @param micId 可選的 MIC ID
         */
        fun show(manager: FragmentManager?, micId: String?) {
            // With no manager, nothing is shown and no error is raised.
            if (manager == null) return

            val dialog = RoomMembersTabDialog()
            val args = Bundle()
            // A null micId leaves the bundle empty, so the fallback in initData also yields null.
            micId?.let { args.putString("mic_id", it) }
            dialog.arguments = args
            dialog.show(manager, TAG)
        }
    }
}

/*
 * Shows a full-width dialog that pages through the lit privileges of one SVIP card. The companion
 * show passes the card index and start page in a Bundle. onCreateView reads them and subscribes
 * once to the activity-scoped view model's state while the dialog is started. Each Success
 * emission builds a new pager adapter from the filtered list, and onStart sizes the window. The
 * analytics overrides only forward lifecycle events to FragmentTrackHelper.
 */
package com.jalralio.feature.member.privileges.ui.svip

import member.privileges.adapter.SvipDetailPagerAdapter
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.databinding2.PagerBinding
import com.jalralio.feature.member.privileges.repo.bean.SvipPrivilegeInfo
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.launch
import kotlin.math.abs
import member.privileges.MemberPrivilegesFlags
import app.annotation2.RuntimeTypeMarker
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import state.SvipInfoState
import app.member.svip.SvipViewModel

@RuntimeTypeMarker
internal class SvipPrivilegeDetailDialog : DialogFragment() {
    private var _binding: PagerBinding? = null

    /**
     * Throws if read while _binding is null; only initViewPager reads it, and that runs after
     * inflation.
     */
    private val mBinding: PagerBinding get() = _binding!!

    /**
     * activityViewModel shares the instance with the host activity, so state that activity already
     * loaded is collected here too.
     */
    private val mViewModel by activityViewModel<SvipViewModel>()

    private var mCardIndex: Int = 0

    private var mDefaultPosition: Int = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is not reset anywhere in this class, so this guard makes inflation, argument
        // reading and the state subscription happen once per dialog instance.
        if (_binding == null) {
            _binding = PagerBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    private fun initData() {
        // Missing arguments or keys fall back to 0, meaning the first card and the first page.
        mCardIndex = arguments?.getInt(BUNDLE_KEY_CARD_INDEX, 0) ?: 0
        mDefaultPosition = arguments?.getInt(BUNDLE_KEY_PRIVILEGE_POSITION, 0) ?: 0
        MemberPrivilegesFlags.memberPrivilegesFlag.i(
            TAG,
            "svip_center -> initData :: mCardIndex = $mCardIndex, mDefaultPosition = $mDefaultPosition"
        )
    }

    private fun initView() {
        initViewModel()
    }

    // Shows the lit privileges of the selected card; any other state closes the dialog.
    private fun initViewModel() {
        lifecycleScope.launchWhenStarted {
            launch {
                mViewModel.pintsMallState.collect { state ->
                    if (state is SvipInfoState.Success) {
                        // getOrNull keeps an out-of-range card index from throwing; a null list, a
                        // missing card or null privileges all end up as an empty list below.
                        val privileges =
                            state.data.level_info_list?.getOrNull(mCardIndex)?.privileges?.filter {
                                it.privilegeLight()
                            }
                        initViewPager(privileges ?: emptyList())
                    } else {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun initViewPager(privileges: List<SvipPrivilegeInfo>) {
        mBinding.pager.apply {
            // The callback dismisses only when it receives true; false is ignored.
            adapter = SvipDetailPagerAdapter(
                childFragmentManager,
                lifecycle,
                privileges.size,
                mCardIndex,
            ) {
                if (it) {
                    dismissAllowingStateLoss()
                }
            }
            // Turns off the overscroll effect on the pager's first child view, but only when there
            // are pages to show.
            if (privileges.isNotEmpty()) {
                (getChildAt(0)).overScrollMode = View.OVER_SCROLL_NEVER
            }
            // For a start page between the ends, both neighbours are kept alive, e.g. page 2 of 6
            // gives a limit of 2 and page 1 of 3 also gives 2. At either end with more than one
            // page the limit is 1. A single page keeps the default.
            if (mDefaultPosition != 0 && mDefaultPosition != privileges.lastIndex) {
                offscreenPageLimit = if (privileges.size > 2) 2 else 1
            } else if (privileges.size > 1) {
                offscreenPageLimit = 1
            }
            setPageTransformer { page, position ->
                val scaleValue = maxOf(0.87f, 1 - abs(position))
                page.scaleX = scaleValue
                page.scaleY = scaleValue
            }
            // Passing false jumps straight to the start page with no scroll animation.
            setCurrentItem(mDefaultPosition, false)
        }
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
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                // Set again here, together with the window size, because onStart runs after the
                // dialog window has been created.
                setBackgroundDrawable(ColorDrawable(0))
                attributes?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    gravity = Gravity.CENTER
                    // Applies the MATCH_PARENT width and WRAP_CONTENT height to the window itself.
                    setLayout(width, height)
                }
            }
        }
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

    companion object {
        private val TAG = SvipPrivilegeDetailDialog::class.java.simpleName

        private const val BUNDLE_KEY_CARD_INDEX = "svip_card_index"

        private const val BUNDLE_KEY_PRIVILEGE_POSITION = "svip_privilege_position"

        fun show(manager: FragmentManager?, cardIndex: Int, privilegePosition: Int) {
            // A null manager makes show a silent no-op.
            if (manager == null) return
            SvipPrivilegeDetailDialog().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_CARD_INDEX, cardIndex)
                    putInt(BUNDLE_KEY_PRIVILEGE_POSITION, privilegePosition)
                }
            }.show(manager, TAG)
        }
    }
}

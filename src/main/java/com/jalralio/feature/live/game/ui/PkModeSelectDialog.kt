/*
 * A bottom-sheet dialog that lets the host pick personal or team PK mode, then either ends a
 * running PK or hands off to a personal or team settings dialog. Arguments read in onCreate fill
 * the room, live, mode and PK fields, and onCreateView builds the binding once and wires the
 * button text, a seat-list collector and the click listeners. The seat collector and the click
 * listeners share mPkMode and videoStageSize, and both use them to decide whether the start button
 * is enabled. After layout, onStart reshapes the sheet so it shows at its full measured height and
 * cannot be hidden by dragging.
 */
package com.jalralio.feature.live.game.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.core2.setSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.core.uikit.containers.BaseBottomDialogFragment
import databinding.PkModeSelectBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import livegame.R
import app.live.model2.LiveMember
import viewmodel5.PkViewModel
import liveroom.LiveRoomViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import i18n.getFragmentString
import com.jalralio.feature.live.room.stage.sharedViewModel as shareViewModel

class PkModeSelectDialog : BaseBottomDialogFragment() {
    private var _binding: PkModeSelectBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateView has assigned _binding.
     */
    private val mBinding get() = _binding!!

    private val liveRoomViewModel: LiveRoomViewModel by shareViewModel()
    private val viewModel: PkViewModel by viewModel()

    /**
     * 0 means personal mode and 1 means team mode. It starts as personal, so a first tap on the
     * personal tab returns early.
     */
    private var mPkMode = 0
    /**
     * Size of the latest seat list. Team mode needs at least two seats, so a value of 0 or 1
     * disables the start button while team mode is selected.
     */
    private var videoStageSize = 0
    private var liveId = 0L
    private var roomId = 0L
    private var liveMode = 0
    /**
     * When true, the start button ends the current PK instead of opening a settings dialog.
     */
    private var onPK = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before onCreateView, so initView can already pick the button text
        // from onPK.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and wiring run only on the first call. A later call returns the same root
        // without adding listeners or collectors again.
        if (_binding == null) {
            val inflate = PkModeSelectBinding.inflate(inflater, container, false)
            _binding = inflate
            initView()
            initViewModel()
            initListener()
        }

        return _binding?.root
    }

    private fun initData() {
        // Any missing argument falls back to 0 or false.
        roomId = arguments?.getLong(ROOM_ID) ?: 0L
        liveId = arguments?.getLong(LIVE_ID) ?: 0L
        liveMode = arguments?.getInt(LIVE_MODE) ?: 0
        onPK = arguments?.getBoolean(ON_PK) ?: false
    }

    private fun initListener() {
        mBinding.pkModeBackIv.setSafeClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.pkModePersonalTv.setSafeClickListener {
            // Tapping the tab that is already active does nothing, so the styling is not
            // reapplied.
            if (mPkMode == 0) {
                return@setSafeClickListener
            }
            mPkMode = 0
            mBinding.pkModePersonalTv.setBackgroundResource(R.drawable.pk_mode_selected_bg)
            mBinding.pkModePersonalTv.setTextColor(Color.parseColor("#FFFE667F"))
            mBinding.pkModeTeamTv.setBackgroundResource(R.drawable.pk_mode_unselected_bg)
            mBinding.pkModeTeamTv.setTextColor(Color.parseColor("#99FFFFFF"))
            mBinding.pkModeIv.setImageResource(R.drawable.pk_mode_personal)
            mBinding.pkModeDescTv.text = getFragmentString(R.string.pk_mode_personal_desc)
            // Personal mode has no seat requirement, so the start button is always re-enabled
            // here.
            mBinding.pkStartTv.alpha = 1f
            mBinding.pkStartTv.isEnabled = true
        }
        mBinding.pkModeTeamTv.setSafeClickListener {
            if (mPkMode == 1) {
                return@setSafeClickListener
            }
            mPkMode = 1
            mBinding.pkModePersonalTv.setBackgroundResource(R.drawable.pk_mode_unselected_bg)
            mBinding.pkModePersonalTv.setTextColor(Color.parseColor("#99FFFFFF"))
            mBinding.pkModeTeamTv.setBackgroundResource(R.drawable.pk_mode_selected_bg)
            mBinding.pkModeTeamTv.setTextColor(Color.parseColor("#FFFE667F"))
            mBinding.pkModeIv.setImageResource(R.drawable.pk_mode_team)
            mBinding.pkModeDescTv.text = getFragmentString(R.string.pk_mode_team_desc)
            // With one seat, videoStageSize is 1, so the button is dimmed to half alpha and
            // disabled until the seat collector reports two or more seats.
            if (videoStageSize <= 1) {
                mBinding.pkStartTv.alpha = 0.5f
                mBinding.pkStartTv.isEnabled = false
            } else {
                mBinding.pkStartTv.alpha = 1f
                mBinding.pkStartTv.isEnabled = true
            }
        }
        mBinding.pkStartTv.setSafeClickListener {
            // Ending a PK takes priority over the selected tab: the mode choice is ignored and
            // pkEnd is called with liveId.
            if (onPK) {
                viewModel.pkEnd(liveId)
                dismissAllowingStateLoss()
                return@setSafeClickListener
            }
            // Both branches pass the same arguments, including mPkMode. The next dialog goes on
            // parentFragmentManager because this dialog is dismissed right after.
            if (mPkMode == 0) {
                PkSettingDialogFragment.showDialog(
                    roomId,
                    liveId,
                    liveMode,
                    onPK,
                    mPkMode,
                    parentFragmentManager
                )
            } else {
                PkTeamSettingDialogFragment.launch(
                    roomId,
                    liveId,
                    liveMode,
                    onPK,
                    mPkMode,
                    parentFragmentManager
                )
            }
            dismissAllowingStateLoss()
        }
    }

    private fun initView() {
        if (onPK) {
            mBinding.pkStartTv.text = getFragmentString(R.string.live_pk_end)
        } else {
            mBinding.pkStartTv.text = getFragmentString(R.string.live_pk_start)
        }
    }

    private fun initViewModel() {
        // The collector runs as a child coroutine in the fragment's lifecycleScope, so it stops
        // when that scope is cancelled.
        lifecycleScope.launchWhenCreated {
            launch {
                liveRoomViewModel.seatListFlow.collect(object : FlowCollector<List<LiveMember>> {

                    // Each emission updates videoStageSize and reapplies the same rule as the team
                    // tab, so a seat change while team mode is selected updates the button at
                    // once.
                    override suspend fun emit(value: List<LiveMember>) {
                        videoStageSize = value.size
                        // 团队模式至少需要两个上麦位置
                        if (videoStageSize <= 1 && mPkMode == 1) {
                            mBinding.pkStartTv.alpha = 0.5f
                            mBinding.pkStartTv.isEnabled = false
                        } else {
                            mBinding.pkStartTv.alpha = 1f
                            mBinding.pkStartTv.isEnabled = true
                        }
                    }
                })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //去除背景遮罩
        (dialog as? BottomSheetDialog)?.window?.setDimAmount(0f)
        //去除顶部圆角和最外层框架，框架透明，保留内容
        (dialog as? BottomSheetDialog)?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        //修改最外围的透明布局背景
        view?.post {
            // This runs in a post so that layout has finished. By then the parent is the sheet
            // container that holds the behavior, and measuredHeight is known.
            val parentView = view?.parent as? View
            val behavior =
                (parentView?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>

            behavior?.isHideable = false
            // A peek height equal to the content's measured height shows the whole sheet at once,
            // and isHideable false stops it from being dragged closed.
            behavior?.peekHeight = view?.measuredHeight ?: 0

            parentView?.setBackgroundResource(R.color.pk_mode_sheet_bg)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the transaction when this instance is already added or already has a dialog, so it
        // is not added twice.
        if (!isAdded && dialog == null) {
            manager.beginTransaction()
                .run {
                    add(this@PkModeSelectDialog, tag)
                    commit()
                }
        }
    }

    companion object {
        private const val TAG = "PkSettingDialogFragment"
        private const val ROOM_ID = "room_id"
        private const val LIVE_ID = "live_id"
        private const val LIVE_MODE = "live_mode"
        private const val ON_PK = "on_pk"

        /**
         * Builds a fresh dialog with its arguments in a Bundle. If fragmentManager is null, the
         * dialog is created but never shown.
         */
        fun open(
            roomId: Long,
            liveId: Long,
            liveMode: Int,
            onPK: Boolean,
            fragmentManager: FragmentManager?
        ) {
            PkModeSelectDialog().also { dialog ->
                dialog.arguments = Bundle().also {
                    it.putLong(ROOM_ID, roomId)
                    it.putLong(LIVE_ID, liveId)
                    it.putInt(LIVE_MODE, liveMode)
                    it.putBoolean(ON_PK, onPK)
                }
                fragmentManager?.let { dialog.show(it, TAG) }
            }
        }
    }
}

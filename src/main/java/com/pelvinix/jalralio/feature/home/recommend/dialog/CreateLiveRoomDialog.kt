/*
 * Shows a centered, 300dp-wide dialog for picking a live room type to open. The companion show
 * method puts the optional CreateRoomDialogData into the fragment arguments. On first view
 * creation the binding is inflated, initData reads that data back, and the buttons are wired. Each
 * room button looks up its mode in the data's room list and, if it finds one, routes to the
 * open-live-room page with that mode and dismisses. Only the seven-person button reports a missing
 * mode, with a toast.
 */
package com.pelvinix.jalralio.feature.home.recommend.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.annotation2.RuntimeTypeMarker
import app.core2.ToastUtils
import app.res.primary.StringIds
import app.router.Router
import app.util2.dpToPx
import com.pelvinix.jalralio.feature.home.recommend.bean.CreateRoomDialogData
import com.obrovan.data.live.constant.LiveMode
import ui.binding2.CreateLiveRoomBinding

/**
 * @className CreateLiveRoomDialog
 * @description 创建直播间弹窗
 */
@RuntimeTypeMarker
class CreateLiveRoomDialog : DialogFragment() {

    private var _binding: CreateLiveRoomBinding? = null
    /**
     * Non-null accessor for the binding. It throws if read before onCreateView has inflated it, so
     * listener setup must run after inflation.
     */
    private val mBinding get() = _binding!!
    private var mCreateRoomDialogData: CreateRoomDialogData? = null

    companion object {
        private val TAG = CreateLiveRoomDialog::class.java.simpleName
        private const val BUNDLE_CREATE_ROOM_DIALOG_DATA = "create_room_dialog_data"

        /**
         * 显示创建直播间弹窗
         *
         * @param manager Fragment 管理器
         * @param dialogData 弹框时传入的数据
         */
        fun show(manager: FragmentManager?, dialogData: CreateRoomDialogData?) {
            // A null manager makes the call a no-op and no dialog is created.
            manager ?: return
            val targetDialog = CreateLiveRoomDialog()
            // With null data the fragment gets no arguments at all, so initData later yields null
            // and neither room button can open anything.
            dialogData?.let {
                val bundle = Bundle()
                bundle.putParcelable(BUNDLE_CREATE_ROOM_DIALOG_DATA, it)
                targetDialog.arguments = bundle
            }
            targetDialog.show(manager, TAG)
        }
    }

    /**
     * 获取传进来的参数
     */
    private fun initData() {
        // API 33 added the typed getParcelable overload, while older releases only have the
        // untyped deprecated one, hence the version branch.
        mCreateRoomDialogData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                BUNDLE_CREATE_ROOM_DIALOG_DATA,
                CreateRoomDialogData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(BUNDLE_CREATE_ROOM_DIALOG_DATA)
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        /* 关闭弹框 */
        mBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        /* 开启直播房 */
        mBinding.liveRoomButton.setOnClickListener {
            // The mode passed on is the same value that was matched, so this is
            // LiveMode.LIVE_ROOM.value when the list holds such a room and null otherwise. With
            // null the click does nothing and the dialog stays open.
            val liveRoomMode = mCreateRoomDialogData?.rooms?.find {
                it.mode == LiveMode.LIVE_ROOM.value
            }?.mode
            liveRoomMode?.let { mode ->
                openLiveRoom(mode)
                // 退出弹框
                dismissAllowingStateLoss()
            }
        }

        /* 开启直播七人房 */
        mBinding.liveRoomSevenButton.setOnClickListener {
            val liveSevenRoomMode = mCreateRoomDialogData?.rooms?.find {
                it.mode == LiveMode.LIVE_ROOM_SEVEN.value
            }?.mode
            // Unlike the plain room button, a missing seven-person entry shows a toast instead of
            // silently doing nothing.
            liveSevenRoomMode?.let { mode ->
                openLiveRoom(mode)
                // 退出弹框
                dismissAllowingStateLoss()
            } ?: ToastUtils.showToast(StringIds.liveRoomSevenUnavailable)
        }
    }

    /**
     * 初始化页面 View
     */
    private fun initView() {
        initListener()
    }

    /**
     * 打开房间
     *
     * @param mode         直播间模式
     */
    @Suppress("SameParameterValue")
    private fun openLiveRoom(mode: Int) {
        // The mode reaches the target page as the "mode" route parameter.
        Router.navigateWithParams(
            "/live/open_live_room",
            "mode" to mode
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tempCreateDialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout's own shape visible.
        tempCreateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return tempCreateDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Guarding on the held binding keeps initData and the listener setup from running again if
        // the view is requested a second time.
        if (_binding == null) {
            /* 初始化 ViewBinding */
            _binding = CreateLiveRoomBinding.inflate(inflater, container, false)
            /* 初始化数据 */
            initData()
            /* 初始化页面 View */
            initView()
        }
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes?.also { params ->
                val dialogWidth = 300.dpToPx()
                params.width = dialogWidth
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                params.gravity = Gravity.CENTER
                window.setLayout(
                    dialogWidth,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

}

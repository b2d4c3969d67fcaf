/*
 * Shows a full-width dialog that lets the user open a guard on a target user by sending the
 * configured guard gift once. onCreate runs route injection first. onCreateView then builds the
 * binding once and calls initData, initListener and initModel in that order, because the click
 * handler and result collector rely on the fields and gift id that initData fills. Tapping the
 * open button sends the gift either to the current live room or profile, or into the given chat
 * scene. A true result from the view model's open-guard flow shows a toast, posts an update event
 * and closes the dialog.
 */
package com.cynovo.jalralio.feature.member.relation.ui.cp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.LiveRoom
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.jalralio.feature.foundation.event.EvenUpdateGuardInfo
import app.config3.AppRuntime
import databinding.OpenGuardDialogBinding
import app.base.EventBusUtil
import guard.GuardViewModel
import i18n.getFragmentFormatString
import i18n.getFragmentString
import app.image.ImageLoader
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import res.R
import app.router.Router
import app.core2.recomIdFromFragment
import app.core2.setSafeClickListener
import app.core2.ToastUtils.showToastText

class MemberCpOpenGuardDialog : DialogFragment() {

    /**
     * Taken from the runtime guard config in initData, and stays 0 if that config is missing.
     */
    private var mGiftId = 0
    var mSceneType: String? = null
    var mTargetId: String? = null
    var mChatId: String? = null

    /**
     * The view model is created on first access with mTargetId as its parameter, so it must not be
     * touched before initData has settled the target id.
     */
    private val viewModel by viewModel<GuardViewModel>() {
        parametersOf(mTargetId)
    }
    private var _binding: OpenGuardDialogBinding? = null
    private val binding: OpenGuardDialogBinding
        get() = _binding!!

    companion object {
        private val TAG = MemberCpOpenGuardDialog::class.java.simpleName

        /**
         * The bundle keys match the ones the route injector and initData read, and the overridden
         * show below adds the dialog through a transaction.
         */
        @JvmStatic
        fun show(targetId: String, sceneType: String, chatId: String?, fragmentManager: FragmentManager) {
            val dialog = MemberCpOpenGuardDialog()
            val bundle = Bundle()
            bundle.putString("target_id", targetId)
            bundle.putString("scene_type", sceneType)
            bundle.putString("chat_id", chatId)
            dialog.arguments = bundle
            dialog.show(fragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected values land here before initData, which only falls back to the arguments bundle
        // for fields that are still null or empty.
        Router.inject2(this, MemberCpOpenGuardDialog::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and setup run only while no binding exists, so a repeated call does not
        // register listeners or result collectors twice.
        if (_binding == null) {
            _binding = OpenGuardDialogBinding.inflate(inflater, container, false)
            initData()
            initListener()
            initModel()
        }
        return _binding?.root
    }

    private fun initData() {
        if (mSceneType.isNullOrEmpty()) {
            mSceneType = arguments?.getString("scene_type")
        }
        if (mTargetId.isNullOrEmpty()) {
            mTargetId = arguments?.getString("target_id")
        }
        if (mChatId.isNullOrEmpty()) {
            mChatId = arguments?.getString("chat_id")
        }
        // Without the guard config there is no gift id or price, so the dialog shows a toast,
        // closes itself and skips the rest of the setup.
        val guardCpConfig = AppRuntime.store.config.modules?.all?.guard_cp_config
        if (guardCpConfig == null) {
            showToastText("Reinicie la aplicación para obtener recursos")
            dismiss()
            return
        }
        mGiftId = guardCpConfig.guard_gift_id
        // The price appears twice: once inside the formatted tip and once as a plain number.
        binding.guardDesc.text = getFragmentFormatString(R.string.open_guard_price_tip, guardCpConfig.guard_gift_price.toString())
        binding.guardPrice.text = guardCpConfig.guard_gift_price.toString()
        ImageLoader.loadImage(binding.giftIcon, guardCpConfig.guard_gift_icon)
    }

    private fun initListener() {
        binding.closeBt.setOnClickListener {
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.openGuardBt.setSafeClickListener {
            if (mSceneType.isNullOrEmpty() || mSceneType == "live_room") {
                // Without a chat scene, the gift is sent in the current live room when there is one
                val liveRoom = Router.navigate2("/live/get_live_room") as? LiveRoom
                // With no live room, or roomId 0, the scene becomes "profile" and room id, live id
                // and mode are sent as 0. With roomId 123 it becomes "live_room".
                mSceneType = if ((liveRoom?.roomId ?: 0L) <= 0L) "profile" else "live_room"
                // The arguments are positional (gift, room, live, mode, targets, scene, count), so
                // the count is always 1 and the only target is mTargetId, or "" if it is null.
                viewModel.sendGift(mGiftId, liveRoom?.roomId ?: 0L, liveRoom?.liveId ?: 0L, liveRoom?.mode ?: 0, listOf(mTargetId.orEmpty()), mSceneType, 1, ext = ExtBean(recomIdFromFragment))
            } else {
                // A chat scene sends no room data and passes the chat id instead.
                viewModel.sendGift(mGiftId, targetIds = listOf(mTargetId.orEmpty()), sceneType = mSceneType, count = 1, chatId = mChatId, ext = ExtBean(recomIdFromFragment))
            }
        }
    }

    private fun initModel() {
        // Only a true result acts; false is ignored, so the dialog stays open for another try.
        lifecycleScope.launchWhenCreated {
            launch {
                viewModel.openGuardResult().collect {
                    if(it) {
                        showToastText(getFragmentString(R.string.open_guard_success))
                        // Posted before dismissing so that listeners can refresh their guard info.
                        EventBusUtil.post(EvenUpdateGuardInfo("open_guard"))
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * This and the other tracking overrides only forward lifecycle and visibility changes to the
     * analytics helper after calling super.
     */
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

    /**
     * The window gets a transparent background, full width and content height, and a touch outside
     * it does not close the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.run {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                    setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                }
            }
            setCanceledOnTouchOutside(false)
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

    override fun show(manager: FragmentManager, tag: String?) {
        // The dialog is added only when it is not yet added and has no dialog, so repeated show
        // calls on one instance add it once.
        if (!this.isAdded && this.dialog == null) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }
}

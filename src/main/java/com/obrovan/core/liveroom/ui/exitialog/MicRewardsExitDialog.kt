/*
 * Bottom-sheet prompt for leaving a mic-rewards room, with a show count kept in primary storage
 * under MIC_REWARDS_EXIT_DIALOG_KEY. Callers check shouldShowExitDialog first, and building the
 * view raises the stored count, so each display uses up one allowed show. Its buttons dismiss it,
 * one after running onClick. While registered on EventBus between onCreate and onDestroy,
 * ProgressState events on the main thread update a countdown label or close the prompt.
 */
package com.obrovan.core.liveroom.ui.exitialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import binding.MicRewardsExitDialogBinding
import app.i18n.I18nResources
import app.model3.ProgressState
import app.router.Router
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.ChatStringRes
import res.DialogStyles
import res.DialogViewIds
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import storage.StorageManager

class MicRewardsExitDialog(
        val onClick: () -> Unit = {},
        val leave : Boolean = true,
        val canPip :Boolean = false): BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        val MIC_REWARDS_EXIT_DIALOG_KEY: String = "mic_rewards_exit_dialog7"

        // Shown only while the remote flag is on and the stored show count is below the limit
        fun shouldShowExitDialog(presenter :Boolean) : Boolean {
            // Router results that are not Boolean become null, and a null flag means the prompt is
            // not shown.
            val show = if (presenter) {
                Router.navigate("/mic_rewards/presenter_exit_dialog") as? Boolean

            } else {
                Router.navigate("/mic_rewards/exit_dialog") as? Boolean
            }
            val limit = Router.navigate("/mic_rewards/exit_dialog_limit") as? Int
            // Example: with no limit from the router and a stored count of 1, 1 < 2 shows the
            // prompt; at a count of 2 it stops.
            val finalLimit = limit ?: 2//默认显示2次
            val curTimes = StorageManager.getPrimaryStore().getInt(MIC_REWARDS_EXIT_DIALOG_KEY, 0)
            return curTimes < finalLimit && show == true
        }
    }
    private var _binding: MicRewardsExitDialogBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with unregister in onDestroy and relies on the @Subscribe method
        // below.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), DialogStyles.BottomDialogTransparentStyle)
        // Outside taps do not close the prompt.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The null check limits the count increment and listener setup to the first view creation
        // of this instance.
        if (_binding == null) {
            _binding = MicRewardsExitDialogBinding.inflate(
                    inflater,
                    container,
                    false
            )
            initView()
        }
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated prompt has lost its onClick, so it cannot leave the room and is closed.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        val curTimes = StorageManager.getPrimaryStore().getInt(MIC_REWARDS_EXIT_DIALOG_KEY, 0)
        // The count is raised as the view is built, not when a button is tapped, so closing
        // without choosing still counts.
        StorageManager.getPrimaryStore().putInt(MIC_REWARDS_EXIT_DIALOG_KEY, curTimes + 1)
        binding.b.setOnClickListener {
            dismiss()
        }
        binding.e.setOnClickListener {
            onClick.invoke()
            dismiss()
        }
        binding.f.setOnClickListener {
            dismiss()
        }
        // With leave and canPip set this picks the pip leave label, with leave alone the plain
        // leave label, and without leave the stay label whatever canPip is.
        binding.e.text = if(leave){
            if(canPip){
                I18nResources.getFragmentString(this@MicRewardsExitDialog,
                    ChatStringRes.rewards_room_leave_button_pip)
            }else{
                I18nResources.getFragmentString(this@MicRewardsExitDialog,
                    ChatStringRes.rewards_room_leave_button)
            }
        } else I18nResources.getFragmentString(this@MicRewardsExitDialog,
            ChatStringRes.rewards_room_stay_button)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMicRewardsCountDownFinish(stateData:ProgressState) {
        // A positive position updates the countdown text once finished is set. Zero or below
        // closes the prompt if it is still added.
        if(stateData.position>0){
            if(stateData.finished){
                // Example: position 5 with finished set formats "5" into the stay countdown text;
                // with finished unset nothing changes.
                binding.f.text=I18nResources.getFormattedFragmentString(this@MicRewardsExitDialog,
                    ChatStringRes.rewards_room_stay_button_count_down,
                    stateData.position.toString())
            }
        }else {
            // The isAdded check skips dismiss when the fragment is not attached.
            if (isAdded)
                dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.findViewById<View>(DialogViewIds.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        // Posting waits for layout so measuredHeight is set. peekHeight then equals the content
        // height so the sheet opens fully, and isHideable false stops it being swiped away.
        view?.post {
            val parent = view?.parent as? View
            val params = parent?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? BottomSheetBehavior<*>
            behavior?.isHideable = false
            behavior?.peekHeight = view?.measuredHeight ?: 0
            parent?.setBackgroundColor(Color.TRANSPARENT)

        }
    }
}

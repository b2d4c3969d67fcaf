/*
 * Shows a bottom sheet that cannot be cancelled by the user. It holds a title built from the
 * nickname, a reward icon and a circular avatar image, all read lazily from the fragment
 * arguments. onCreateDialog builds the sheet, and onCreateView inflates the layout once and fills
 * it through initView, which also starts the timed dismissal. onStart then fixes the sheet's
 * height and blocks hiding and cancelling.
 */
package com.obrovan.live_mic_rewards.ui

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.image.ImageLoader
import app.i18n.I18nResources
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrovan.live_mic_rewards.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import family.HState as DialogStyles

/**
 * 打赏特效弹窗，展示 5 秒后自动关闭
 */
class MicRewardsEffectDialog : DialogFragment() {

    /**
     * A missing arguments bundle or key gives an empty string, which is passed as-is to the image
     * loader and the title formatter.
     */
    private val iconUrl by lazy { arguments?.getString("iconUrl") ?: "" }
    private val avatar by lazy { arguments?.getString("avatar") ?: "" }
    private val nickname by lazy { arguments?.getString("nickname") ?: "" }

    var onClick: (() -> Unit)? = null

    /**
     * Caches the inflated layout so a repeated onCreateView returns the same view without
     * inflating it again; inside this class it shadows Fragment's own view property.
     */
    private var view: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), DialogStyles.BottomSheetDialogTheme)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_rewards_effect_small, container, false)
            initView()
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView() {
        view?.findViewById<TextView>(R.id.title)?.text =
            I18nResources.getFormattedString(this, R.string.mic_rewards_effect_title, nickname)
        val imageView = view?.findViewById<ImageView>(R.id.iv_rewards_icon)
        val giftIconImageView = view?.findViewById<ImageView>(R.id.iv_gift_icon)
        ImageLoader.load(imageView, iconUrl)
        ImageLoader.loadUrl(giftIconImageView, avatar, isCircle = true)

        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled if the fragment
        // is destroyed before the delay ends. dismissAllowingStateLoss still works after the state
        // has been saved.
        lifecycleScope.launch {
            delay(5000L)
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onStart() {
        super.onStart()

        (dialog as? BottomSheetDialog)?.run {
            // Sets the sheet to WRAP_CONTENT so its height follows the inflated layout.
            findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT
        }
        view?.let {
            // Posting waits for layout so measuredHeight is set; using it as the peek height shows
            // the whole content at once, and a null view gives 0.
            it.post {
                (view?.parent as? View)?.layoutParams
                    ?.let { it as? CoordinatorLayout.LayoutParams }
                    ?.behavior?.let { behavior ->
                        if (behavior is BottomSheetBehavior<*>) {
                            // With isHideable false, dragging the sheet down cannot dismiss it.
                            behavior.isHideable = false
                            behavior.peekHeight = view?.measuredHeight ?: 0
                        }
                    }
                (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        (dialog as? BottomSheetDialog)?.setCanceledOnTouchOutside(false)
        // This also stops the back key from dismissing the dialog, so only the timer closes it.
        isCancelable = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call while the fragment is added or its dialog exists is ignored, which
        // prevents a duplicate add.
        if (!isAdded && dialog == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        }
    }

    companion object {
        private val TAG: String = MicRewardsEffectDialog::class.java.simpleName
    }

}

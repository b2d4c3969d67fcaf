/*
 * Shows a fixed-width confirmation popup for a paid action and reports the user's choice through a
 * callback. The static show entry point checks the config's show flag and a tag-based duplicate
 * guard. It stores the config in the fragment arguments and keeps the callback only in a field.
 * Once the view exists, initView reads the config back to fill the badge and a title with an
 * inline price icon, initListener wires the two buttons to the callback, and an exposure event
 * goes to analytics. Each button invokes the callback and then dismisses the dialog.
 */
package com.obrovan.core.liveroom.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding5.ActionButtonsBinding
import app.event.PageViewEvent
import app.image.ImageLoader
import app.util2.dpToPx
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.data.live.config.PaidHintDialogConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import core.sdk.SdkManager
import live.base.LiveBaseFeature
import org.json.JSONObject
import text.isNullOrEmpty
import ui.click.DebouncedClickListener
import uikit.DrawableRes

class LiveBasePaidHintDialog : DialogFragment() {

    /**
     * Holds the view binding; onCreateView inflates it only when it is null, so a later view
     * creation reuses the same binding.
     */
    private var _binding: ActionButtonsBinding? = null
    /**
     * Non-null accessor for the binding; it throws if read before onCreateView has set the
     * binding.
     */
    private val mBinding
        get() = _binding!!

    private var mDialogConfig: PaidHintDialogConfig? = null
    /**
     * Result callback: true for the action button, false for the icon view. It is set only through
     * show and never written to the Bundle, so it is null after the fragment is recreated.
     */
    private var mListener: ((support: Boolean) -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) _binding = ActionButtonsBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()
        // 背景透明
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes?.run {
                    // The window is 240 dp wide and wraps its content in height; the same size
                    // goes both into the attributes and through setLayout.
                    val dialogWidth = dpToPx(240)
                    val dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT
                    width = dialogWidth
                    height = dialogHeight
                    gravity = Gravity.CENTER
                    window?.setLayout(dialogWidth, dialogHeight)
                }
            }
            // Touching outside does not close the popup, so the user must pick one of the two
            // buttons.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated dialog has lost its listener, so it cannot deliver a result and is closed.
        if (savedInstanceState != null && mListener == null) {
            dismissAllowingStateLoss()
            return
        }
        initView()
        initListener()
        trackPopupExposeEvent()
    }

    private fun initView() {
        // The config comes back from the arguments that show filled; if it is missing or of
        // another type, nothing below is set.
        mDialogConfig = arguments?.getSerializable(DIALOG_CONFIG) as? PaidHintDialogConfig
        LiveBaseFeature.feature.i(TAG, "initView :: price = ${mDialogConfig?.price}")
        mDialogConfig?.run {
            mBinding.apply {
                // Badge source priority: a non-empty iconUrl first, then a non-zero iconResId,
                // then the default icon.
                if (!iconUrl.isNullOrEmpty()) {
                    ImageLoader.load(mBinding.badgeView, iconUrl)
                } else if (iconResId != 0) {
                    badgeView.setImageResource(iconResId)
                } else {
                    badgeView.setImageResource(DrawableRes.defaultIcon)
                }
                // The text always ends in " )", and the span below replaces the space among them
                // with the price icon. For content "Gift" and price 10 the text is "Gift (10 )",
                // of length 10, so index 8 becomes the icon, drawn just before the closing
                // parenthesis.
                val underlineText = content + " (" + price + " )"
                val spannableString = SpannableString(underlineText)
                // A priceIcon of 0 means none was given, so the default price icon is used.
                val p = if (priceIcon == 0) DrawableRes.defaultPriceIcon else priceIcon
                // ImageSpan sizes the drawable by its bounds, so they are set to its intrinsic
                // size; with no activity the title keeps the plain text.
                val drawable = activity?.getDrawable(p)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
                drawable?.let {
                    spannableString.setSpan(ImageSpan(it, ImageSpan.ALIGN_BASELINE), underlineText.length - 2, underlineText.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                titleView.text = spannableString
            }
        }
    }

    private fun initListener() {
        // 统计
        mBinding.iconView.run {
            // Tags both buttons with the popup type for the analytics SDK, using an empty string
            // when the config or its screenName is null.
            SensorsDataAPI.sharedInstance().setViewProperties(this, JSONObject().put("popup_type", mDialogConfig?.screenName ?: ""))
        }
        mBinding.actionButton.run {
            SensorsDataAPI.sharedInstance().setViewProperties(this, JSONObject().put("popup_type", mDialogConfig?.screenName ?: ""))
        }
        mBinding.iconView.setOnClickListener {
            mListener?.invoke(false)
            dismissAllowingStateLoss()
        }
        mBinding.actionButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mListener?.invoke(true)
                dismissAllowingStateLoss()
            }
        })
    }

    private fun setListener(listener: ((support: Boolean) -> Unit)?) {
        mListener = listener
    }

    private fun trackPopupExposeEvent() {
        // The page title is taken only when the host activity implements AlsScreen; otherwise it
        // is null and left out of the event.
        val title = if ((activity is AlsScreen)) (activity as? AlsScreen)?.screenName else null
        val popupType = mDialogConfig?.screenName
        LiveBaseFeature.feature.i(TAG, "show :: title = $title, popupType = $popupType, screen_name = ${LiveBasePaidHintDialog::class.java.canonicalName}")
        // Builds a PopupExpose page-view event with the popup type and this class's canonical name
        // as screen name, adds $title only when it is non-empty, and hands the event to the SDK's
        // analytics tracker.
        SdkManager.getAnalyticsTracker().setListener(
                PageViewEvent("PopupExpose")
                        .put("popup_type", popupType ?: "")
                        .put("\$screen_name", LiveBasePaidHintDialog::class.java.canonicalName)
                        .apply {
                            if (!title.isNullOrEmpty()) put("\$title", title)
                        }
        )
    }

    companion object {
        const val DIALOG_CONFIG = "dialog_config"
        private val TAG = LiveBasePaidHintDialog::class.java.simpleName

        @JvmStatic
        fun show(fragmentManager: FragmentManager, config: PaidHintDialogConfig?, listener: ((support: Boolean) -> Unit)?) {
            LiveBaseFeature.feature.i(TAG, "show :: show = ${config?.show}, price = ${config?.price}")
            // Continues only when show is exactly true; a null config or a null or false flag
            // shows nothing.
            if (config?.show != true) return
            val dialogTag = "UikitSayHiDialog"
            // A fragment already added under this tag blocks a second popup; one that is found but
            // not added does not.
            val found = fragmentManager.findFragmentByTag(dialogTag)
            if (found != null && found.isAdded) return
            LiveBasePaidHintDialog().apply {
                val arg = Bundle().apply { putSerializable(DIALOG_CONFIG, config) }
                arguments = arg
                listener?.let { setListener(it) }
                show(fragmentManager, dialogTag)
            }
        }
    }
}

/*
 * Shows a birthday picker anchored to the bottom of the screen and hands the selected date back
 * through mOnOkClick. onCreate sets the content view, then setDialogStyle sizes and positions the
 * window, then initView seeds the picker with the default age and any preset selections. Confirm
 * reads the picker's selected Triple, invokes the callback and dismisses the dialog, while the
 * subtitle text acts as the cancel control.
 */
package com.jalralio.member.profile.ui.edit.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import click.safeClick
import app.ui.binding.BirthdayPickerBinding
import app.util2.dpToPx
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import uikit.DrawableRes

@UiKitBaseDialog.PopupType("编辑生日弹窗")
class PickBirthdayDialog(
    private val activityContext: Context,
    private val minAge: Int = 18,
    private val maxAge: Int = 100,
    private val defShowAge: Int = 28,
    private val showCancelButton: Boolean = true,
    private val firstSelectedContent: String = "",
    private val secondSelectedContent: String = "",
    private val thirdSelectedContent: String = ""
) : AlertDialog(activityContext) {

    private val mBinding: BirthdayPickerBinding by lazy {
        BirthdayPickerBinding.inflate(layoutInflater)
    }

    /**
     * This is read only once, in initView, so it must be assigned before the dialog is first shown
     * to affect the confirm button's content description.
     */
    var injectOkContentDescription: (() -> String?)? = null
    var mOnOkClick: ((triple: Triple<String, String, String>) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setDialogStyle()
        initView()
    }

    private fun initView() {
        val binding = mBinding
        binding.birthdayPicker.defaultAge = defShowAge
        binding.birthdayPicker.showCurrentBirthday(
            firstSelectedContent,
            secondSelectedContent,
            thirdSelectedContent
        )
        binding.birthdayPicker.setItemsVisibleCount(7)
        // INVISIBLE rather than GONE keeps the cancel text's space in the layout when cancel is
        // hidden.
        binding.subtitleText.visibility = if (this.showCancelButton) View.VISIBLE else View.INVISIBLE
        binding.subtitleText.setOnClickListener {
            this.dismiss()
        }
        binding.confirmText.contentDescription = injectOkContentDescription?.invoke()
        binding.confirmText.safeClick {

            val selectedDate = binding.birthdayPicker.getSelectedDate()
            // The callback receives the picker's three selected parts before the dialog is
            // dismissed.
            mOnOkClick?.invoke(selectedDate)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Tracking runs after super.show, once the dialog is actually on screen.
        DialogTrackHelper.trackDialogShow(this)
    }

    private fun setDialogStyle() {
        window?.apply {
            setGravity(Gravity.BOTTOM)
            val dm = attributes
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            // These flags let the window extend behind the navigation bar, which is made
            // transparent. The window itself is fixed at 360 dp high and the full screen width.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            navigationBarColor = android.graphics.Color.TRANSPARENT
            dm.height = 360.dpToPx()
            dm.width = activityContext.resources.displayMetrics.widthPixels
            attributes = dm
            setBackgroundDrawable(
                ResourcesCompat.getDrawable(
                    activityContext.resources,
                    DrawableRes.dialogBottomBackground,
                    null
                )
            )

        }
        setCanceledOnTouchOutside(false)
    }
}

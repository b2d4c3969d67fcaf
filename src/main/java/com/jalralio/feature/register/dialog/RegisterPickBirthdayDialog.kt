/*
 * Bottom-anchored birthday picker dialog: onCreate inflates the binding, styles the window, then
 * wires up the picker and buttons. The picker is seeded with a default age and, only when all
 * three preset strings are non-empty, with the current birthday. Confirm passes the picker's
 * selected triple to mOnOkClick and then dismisses; cancel only dismisses. Callers should set
 * mOnOkClick and injectOkContentDescription before the first show, because initView reads the
 * description once in onCreate.
 */
package com.jalralio.feature.register.dialog

import live.evaluate.DrawableIds
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import app.core2.setSafeClickListener
import app.util2.dpToPx
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import feature.viewbinding.PickBirthdayBinding
import androidx.core.content.res.ResourcesCompat as h_2
import uikit.DrawableRes

/**
 * 日期选择器
 */
@UiKitBaseDialog.PopupType("注册设置生日弹窗")
class RegisterPickBirthdayDialog(
        private val activityContext: Context,
        private val minAge: Int = 18,
        private val maxAge: Int = 100,
        private val defShowAge: Int = 28,
        private val showCancelButton: Boolean = true,
        private val firstSelectedContent: String = "",
        private val secondSelectedContent: String = "",
        private val thirdSelectedContent: String = ""
) : AlertDialog(activityContext) {
    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    private val mBinding: PickBirthdayBinding by lazy {
        PickBirthdayBinding.inflate(layoutInflater)
    }

    var mOnOkClick: ((Triple<String, String, String>) -> Unit)? = null

    /**
     * Evaluated once in initView; when no provider is set, the OK button's content description is
     * set to null.
     */
    var injectOkContentDescription: (() -> String)? = null

    private fun initView() {
        mBinding.birthdayPicker.defaultAge = defShowAge
        // All three parts must be present; a partial preset is ignored.
        if (firstSelectedContent.isNotEmpty() && secondSelectedContent.isNotEmpty() && thirdSelectedContent.isNotEmpty()) {
            mBinding.birthdayPicker.showCurrentBirthday(
                    firstSelectedContent,
                    secondSelectedContent,
                    thirdSelectedContent
            )
        }
        mBinding.birthdayPicker.setItemsVisibleCount(7)
        // INVISIBLE rather than GONE keeps the cancel slot's space, so the rest of the bar does
        // not shift.
        mBinding.secondText.visibility = if (showCancelButton) View.VISIBLE else View.INVISIBLE
        mBinding.secondText.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.tvOk.contentDescription = injectOkContentDescription?.invoke()
        // The callback runs before dismiss, so it receives the selection while the dialog is still
        // showing.
        mBinding.tvOk.setSafeClickListener {
            val selectedDate = mBinding.birthdayPicker.getSelectedDate()
            mOnOkClick?.invoke(selectedDate)
            dismiss()
        }
    }

    /**
     * Runs after setContentView; if the window is null, sizing and the background are skipped, but
     * outside-touch cancel is still turned off.
     */
    private fun setDialogStyle() {
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM)
            //获取dialog布局的参数
            val lp = dialogWindow.attributes
            // Clearing translucent navigation and laying out behind the system bars, while drawing
            // bar backgrounds, lets the transparent navigation color show the dialog beneath the
            // navigation bar.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            dialogWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 透明导航栏
            dialogWindow.navigationBarColor = Color.TRANSPARENT
            lp.let {
                // Fixed 360dp height and full screen width; for example, on a display 1080px wide
                // the dialog is 1080px wide.
                it.height = dpToPx(360)
                it.width = activityContext.resources.displayMetrics.widthPixels
            }
            // Reassigning attributes applies the changed height and width to the window.
            dialogWindow.attributes = lp
            dialogWindow.setBackgroundDrawable(
                    h_2.getDrawable(
                            activityContext.resources,
                            DrawableIds.dialogBackground,
                            null
                    )
            )
        }
        // Tapping outside the dialog does not close it.
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the content is set first, then the window style, then the view wiring
        // that uses the lazily inflated binding.
        setContentView(mBinding.root)
        setDialogStyle()
        initView()
    }

    @SensorsDataInstrumented
    override fun show() {
        super.show()
        // Reports the show to analytics only after the dialog has been displayed.
        DialogTrackHelper.trackDialogShow(this)
    }
}

/*
 * Builds a two-button dialog on the DialogButtonsBinding layout. Its width is the screen width
 * minus 40 dp on each side, and it has a white background with 16 dp rounded corners. A callback
 * stored through setConfirmAction is invoked from a button click before the dialog dismisses. show
 * is overridden so Sensors analytics records the display after super.show().
 */
package com.pelvinix.setting.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.ui.binding3.DialogButtonsBinding
import app.core2.setSafeClickListener
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.util2.DisplayUtils
import app.util2.dpToPx
import uikit.DialogAnimations

class SettingDeleteConfirmDialog(context: Context) : AppCompatDialog(context) {

    private var binding: DialogButtonsBinding? = null
    private var confirmAction: (() -> Unit)? = null

    /**
     * Returns this so the call can chain with show(); passing null clears the action.
     */
    fun setConfirmAction(action: (() -> Unit)?): SettingDeleteConfirmDialog {
        confirmAction = action
        return this
    }

    @SensorsDataInstrumented
    override fun show() {
        super.show()
        DialogTrackHelper.trackDialogShow(this)
    }

    /**
     * Inflation happens here, so binding stays null until the dialog is first created or shown.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.dialogAnimation)
        binding = DialogButtonsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        applyWindowStyle()

        binding?.confirmButton?.setSafeClickListener {
            dismiss()
        }
        binding?.cancelButton?.setSafeClickListener {
            confirmAction?.invoke()
            dismiss()
        }
    }

    fun applyWindowStyle() {
        window?.let {
            val params = it.attributes
            val windowWidth = DisplayUtils.screenWidth
            // For example, if 40.dpToPx() returns 120 on a 1080 px wide screen, the width is 1080
            // - 120 * 2 = 840 px.
            params.width = windowWidth - 40.dpToPx() * 2
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = params

            val drawable = GradientDrawable().apply {
                cornerRadius = 16.dpToPx().toFloat()
                setColor(Color.WHITE)
            }
            it.setBackgroundDrawable(drawable)
        }
    }
}

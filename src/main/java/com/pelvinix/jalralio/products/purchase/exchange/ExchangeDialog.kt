/*
 * Shows a confirmation dialog for exchanging a DiamondBean, displaying its price as the title and
 * its SKU count as the description. Width is set to 78% of screen width both in onCreate and again
 * after show. The action button runs the callback registered with setOnConfirm and then dismisses,
 * and the image view dismisses without confirming. Outside touches do not cancel it.
 */
package com.pelvinix.jalralio.products.purchase.exchange

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import app.core2.ViewClickUtils
import app.live.model.DiamondBean
import app.ui.binding7.GuidelineCardBinding
import app.util2.DisplayUtils
import com.sensorsdata.analytics.android.autotrack.aop.DialogTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import res.Styles

class ExchangeDialog(context: Context, private val diamondItem: DiamondBean) :
    AppCompatDialog(context, Styles.dialogTheme) {

    /**
     * Nullable backing field set in onCreate; mBinding throws if touched before that.
     */
    private var binding: GuidelineCardBinding? = null
    private val mBinding: GuidelineCardBinding
        get() = binding!!

    private var onConfirm: (() -> Unit)? = null

    /**
     * Returns the dialog so the callback can be chained before show.
     */
    fun setOnConfirm(onClick: () -> Unit) : ExchangeDialog {
        onConfirm = onClick
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            val lp = window.attributes
            // For example a 1080 px wide screen gives (1080 * 0.78).toInt() = 842 px.
            lp.width = (DisplayUtils.screenWidth * .78f).toInt()
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        binding = GuidelineCardBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.titleView.text = diamondItem.price
        mBinding.descriptionView.text = diamondItem.sku.count.toString()
        // Callback runs before dismiss, and a missing callback still dismisses.
        ViewClickUtils.setSafeClickListener(mBinding.actionButton) {
            onConfirm?.invoke()
            dismiss()
        }
        // Closes without invoking onConfirm, then reports the click to the analytics tracker.
        mBinding.imageView.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        setCanceledOnTouchOutside(false)
    }

    @SensorsDataInstrumented
    override fun show() {
        super.show()
        val window: Window? = window
        // Sets the 78% width again after show, with height wrapping the content.
        window?.setLayout((DisplayUtils.screenWidth * .78f).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT)
        // Reports the dialog display to the analytics tracker each time it is shown.
        DialogTrackHelper.trackDialogShow(this)
    }

}

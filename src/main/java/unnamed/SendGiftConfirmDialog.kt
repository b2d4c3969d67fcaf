/*
 * Shows a gift-sending confirmation dialog whose message carries the gift count. A check icon
 * toggles the noShowAgain flag. Confirming stores that flag under no_show_spend_gift_dialog in the
 * primary store, passes it to onPositiveClick and then dismisses. Every listener is attached in
 * onCreate.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.obrovan.core.uikit.component.UiKitBaseDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.SendGiftConfirmBinding
import app.i18n.I18nResources
import res.Drawables
import res.Strings
import res.Styles
import storage.StorageManager
import app.core2.setSafeClickListener
import app.util2.DisplayUtils
import app.util2.dpToPx

@UiKitBaseDialog.PopupType("送礼确认弹窗")
class SendGiftConfirmDialog(
    activityContext: Context,
    private val giftCount: Int,
    private val onPositiveClick: (Boolean) -> Unit,
    private val onNegativeClick: () -> Unit
) : UiKitBaseDialog(activityContext) {

    private val context = activityContext

    /**
     * Starts true, so confirming without touching the check icon stores true; each icon tap flips
     * it.
     */
    private var noShowAgain: Boolean = true // 是否不再显示

    private val binding by lazy {
        SendGiftConfirmBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(Styles.dialogAnimation)
        setContentView(binding.root)

        window?.apply {
            attributes = attributes.apply {
                // Leaves a 40dp margin on each side, e.g. a 1080px-wide screen at density 3 gives
                // 1080 − 2 × 120 = 840px.
                width = DisplayUtils.screenWidth - 2 * dpToPx(40)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding.tvCancel.setSafeClickListener {
            dismiss()
        }

        binding.tvOk.setSafeClickListener {
            // Stored before the callback runs, so the callback can already read the saved choice.
            StorageManager.getPrimaryStore().putBoolean("no_show_spend_gift_dialog", noShowAgain)
            onPositiveClick.invoke(noShowAgain)
            dismiss()
        }
        // Cancelling runs onNegativeClick and writes nothing to storage; only confirming saves the
        // flag.
        binding.tvCancel.setOnClickListener { view: View? ->
            onNegativeClick.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.ivCheck.setOnClickListener { view: View? ->
            noShowAgain = !noShowAgain
            binding.ivCheck.setImageResource(if (noShowAgain) Drawables.checked else Drawables.unchecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // giftCount goes into the formatted message as its decimal string.
        binding.tvContent.text = I18nResources.getFormattedString(context, Strings.sendGiftConfirmMessage, giftCount.toString())
    }
}

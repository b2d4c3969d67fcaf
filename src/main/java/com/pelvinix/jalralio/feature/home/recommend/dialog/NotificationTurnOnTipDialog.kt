/*
 * Shows a fixed-size card with a close badge and an action button. The binding is inflated lazily
 * when onCreate first reads it. The window is sized to the screen width less 40dp on each side and
 * is 272dp tall. The action button runs onOpenClick, if set, before dismissing, and outside
 * touches don't close the card.
 */
package com.pelvinix.jalralio.feature.home.recommend.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import app.core2.setSafeClickListener
import app.util2.DisplayUtils
import app.util2.dpToPx
import com.obrovan.core.uikit.component.UiKitBaseDialog
import uikit.DialogAnimations
import ui.binding2.CardItemBinding

@UiKitBaseDialog.PopupType("下载注册引导开系统通知权限弹窗")
class NotificationTurnOnTipDialog(activityContext: Context) : UiKitBaseDialog(activityContext) {
    /**
     * Set this before the user taps the action button. While it is null, that button only
     * dismisses.
     */
    var onOpenClick: (() -> Unit)? = null
    private val bindingLazy = lazy {
        CardItemBinding.inflate(layoutInflater)
    }

    private val binding get() = bindingLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(DialogAnimations.dialogAnimation)
        setContentView(binding.root)
        window?.let { window ->
            val attributes = window.attributes
            // Example: on a 1080px-wide screen at 3x density, 40dp is 120px, so the width is 1080
            // - 240 = 840px.
            attributes.width = DisplayUtils.screenWidth - 40.dpToPx() * 2
            attributes.height = 272.dpToPx()
            window.attributes = attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding.badgeImage.setSafeClickListener {
            dismiss()
        }

        binding.actionButton.setSafeClickListener {
            onOpenClick?.invoke()
            dismiss()
        }
        setCanceledOnTouchOutside(false)
    }
}

/*
 * Shows a CP tip popup with a title, subtitle, bottom text, an optional notice, two circular
 * avatars and up to three effect players. Builder collects the values, and build() obtains a
 * dialog from createDialog() and copies them into the dialog's private fields. onCreate reads
 * those fields when the dialog is first shown, so all setters must run before build() and show().
 * onCreate sizes the window by whether the notice is empty, binds the text and starts the players,
 * and dismiss() cancels all three players before closing.
 */
package com.pelvinix.jalralio.feature.message.detail.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.pelvinix.jalralio.feature.message.detail.bean.cp.MessageCpEffect
import com.obrovan.core.effect.view.analysis.EffectEventScene
import app.databinding.EffectPlayerBinding
import app.feature.core.MessageDetailLog
import app.ui.StyleIds
import app.res.primary.ViewIds
import app.image.ImageLoader
import text.isNullOrEmpty
import app.core2.setSafeClickListener
import app.util2.dpToPx

open class MessageCpTipDialog(activityContext: Context) :
    AppCompatDialog(activityContext, StyleIds.cpTipDialogTheme) {

    /**
     * Null until onCreate inflates it, hence the safe calls, including in dismiss() on a dialog
     * that was never shown.
     */
    private var binding: EffectPlayerBinding? = null
    private var effectId: String? = null

    private var subtitle: String? = null
    private var titleText: String? = null
    private var popNotice: String? = null
    private var bottomText: String? = null

    private var leftAvatarUrl: String? = null
    private var rightAvatarUrl: String? = null
    private var mainEffect: MessageCpEffect? = null
    private var secondaryEffect: MessageCpEffect? = null

    private fun setupWindow() {
        // Window features must be requested before content is set, which is why onCreate calls
        // this before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setCanceledOnTouchOutside(true)
    }

    override fun dismiss() {
        // Playback is cancelled here so the effect players stop before the window closes.
        binding?.effectPlayerCenter?.cancel()
        binding?.effectPlayerTop?.cancel()
        binding?.effectPlayerBottom?.cancel()

        super.dismiss()
    }

    fun applyWindowAnimation() {
        window?.setWindowAnimations(StyleIds.cpTipDialogAnimation)
    }

    /**
     * 设置弹窗大小
     */
    fun setDialogSize(hasNotice: Boolean) {
        this.setCanceledOnTouchOutside(true)
        val lp = window?.attributes
        lp?.width = 280.dpToPx()
        // Height depends on the flag: true (notice empty) gives 346dp, and false gives 382dp for
        // the extra notice line; width is always 280dp.
        lp?.height = if (hasNotice) 346.dpToPx() else 382.dpToPx()
        // Assigning the attributes back applies the changed size to the window.
        window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupWindow()
        super.onCreate(savedInstanceState)
        binding = EffectPlayerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Holds true when popNotice is null or empty, in which case the notice view is hidden and
        // the 346dp height is used; a text such as "Ends soon" makes it false, so the notice is
        // shown at 382dp.
        val hasNotice = isNullOrEmpty(popNotice)
        MessageDetailLog.logger.d("MessageCpTipDialog", "popNoticeEmpty = $hasNotice ,popNotice = $popNotice")
        setDialogSize(hasNotice)
        applyWindowAnimation()

        findViewById<View>(ViewIds.closeButton)?.setSafeClickListener {
            dismiss()
        }
        binding?.titleText?.text = titleText
        binding?.countText?.text = subtitle
        binding?.subtitleText?.text = bottomText
        if (hasNotice) {
            binding?.timeText?.visibility = View.GONE
        } else {
            binding?.timeText?.text = popNotice
            binding?.timeText?.visibility = View.VISIBLE
        }
        // 播放中间动效
        binding?.effectPlayerCenter?.playWithRequestConfig {
            // The center effect is requested by effectId alone, with the same CP seat scene key as
            // the top and bottom players.
            id = effectId
            scene =
                EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
        }
        ImageLoader.loadUrl(binding?.imageLeft, leftAvatarUrl, isCircle = true)
        ImageLoader.loadUrl(binding?.imageRight, rightAvatarUrl, isCircle = true)

        // The top and bottom players run only when their effect is set, and the file name comes
        // from the id, so id 12 requests avatar_gift_id_12.svga.
        if (mainEffect != null) {
            binding?.effectPlayerTop?.playWithRequestConfig {
                id = mainEffect?.id
                name = "avatar_gift_id_${mainEffect?.id}.svga"
                scene =
                    EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
            }
        }
        if (secondaryEffect != null) {
            binding?.effectPlayerBottom?.playWithRequestConfig {
                id = secondaryEffect?.id
                name = "avatar_gift_id_${secondaryEffect?.id}.svga"
                scene =
                    EffectEventScene.buildEventKey(EffectEventScene.defaultScene, EffectEventScene.Widget.CP_SEAT)
            }
        }
    }

    /**
     * Fluent builder whose setters store nullable values and return the builder itself. The base
     * createDialog throws NullPointerException, so build() only succeeds through a subclass that
     * overrides it, such as the gray or lighting builders.
     */
    open class Builder(val activityContext: Context) {

        private var effectId: String? = null
        private var subtitle: String? = null
        private var titleText: String? = null
        private var popNotice: String? = null
        private var bottomText: String? = null

        private var leftAvatarUrl: String? = null
        private var rightAvatarUrl: String? = null
        private var mainEffect: MessageCpEffect? = null
        private var secondaryEffect: MessageCpEffect? = null

        open fun createDialog(): MessageCpTipDialog {
            throw NullPointerException()
        }

        fun build(): MessageCpTipDialog {
            // Each call makes a new dialog and copies the current values, so one builder can
            // produce several dialogs with the same content.
            val mDialog = createDialog()
            mDialog.effectId = this.effectId
            mDialog.subtitle = this.subtitle
            mDialog.titleText = this.titleText
            mDialog.popNotice = this.popNotice
            mDialog.bottomText = this.bottomText

            mDialog.leftAvatarUrl = this.leftAvatarUrl
            mDialog.rightAvatarUrl = this.rightAvatarUrl
            mDialog.mainEffect = this.mainEffect
            mDialog.secondaryEffect = this.secondaryEffect

            return mDialog
        }

        fun setEffectId(effectId: String?): Builder {
            this.effectId = effectId
            return this
        }

        fun setLeftAvatarUrl(leftAvatarUrl: String?): Builder {
            this.leftAvatarUrl = leftAvatarUrl
            return this
        }

        fun setRightAvatarUrl(rightAvatarUrl: String?): Builder {
            this.rightAvatarUrl = rightAvatarUrl
            return this
        }

        fun setMainEffect(mainEffect: MessageCpEffect?): Builder {
            this.mainEffect = mainEffect
            return this
        }

        fun setSecondaryEffect(secondaryEffect: MessageCpEffect?): Builder {
            this.secondaryEffect = secondaryEffect
            return this
        }

        fun setTitleText(titleText: String?): Builder {
            this.titleText = titleText
            return this
        }

        fun setSubtitle(subtitle: String?): Builder {
            this.subtitle = subtitle
            return this
        }

        fun setPopNotice(popNotice: String?): Builder {
            this.popNotice = popNotice
            return this
        }

        fun setBottomText(bottomText: String?): Builder {
            this.bottomText = bottomText
            return this
        }

    }

    override fun show() {
        // Plain delegation; onCreate, and with it the binding and playback, runs on the first
        // show.
        super.show()
    }
}

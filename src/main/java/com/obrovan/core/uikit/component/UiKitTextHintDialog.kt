/*
 * A configurable confirmation dialog: callers set the title, content, button texts and window
 * options through chained setters, then call show. The window is prepared in init, while onCreate
 * inflates the binding, hides the content and button views, and applies size, background shape,
 * animation and dim amount from the fields as they are at that moment. Layout fields must
 * therefore be set before the first show. Text and button fields take effect through bindViews,
 * which show runs each time. Button clicks report to the one listener and dismiss unless
 * keepOpenOnClick is set; the extra button reaches only OnClickListenerImpl subclasses.
 */
package com.obrovan.core.uikit.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import app.util2.dpToPx
import databinding.EnvHolder
import app.i18n.I18nResources
import strings.StringUtils
import text.isNullOrEmpty
import uikit.DialogAnimations
import uikit.ErrorMessages
import uikit.getLogger

class UiKitTextHintDialog constructor(context: Context, themeResId: Int = DialogAnimations.dialogTheme) :
    UiKitBaseDialog(context, themeResId) {

    val TAG = UiKitTextHintDialog::class.java.simpleName
    /**
     * Fractions of the display size read by applyWindowSize; a value of 0 means the ratio is not
     * used.
     */
    var widthRatio: Double = 0.0
    var heightRatio: Double = 0.0
    /**
     * Pixel sizes that take priority over ratios when fixedWidth is above 0; a fixedHeight of 0
     * leaves the window's current height.
     */
    var fixedWidth: Int = 0
    var fixedHeight: Int = 0
    var cornerRadius: Float = dpToPx(16f).toFloat()
    // 0：四角圆角；1：底部弹出，仅上方圆角且宽度铺满
    var layoutType: Int = 0
    /**
     * Used by applyBackground only when it is above 0 or defaultColorEnabled is true; otherwise
     * the background is white.
     */
    var backgroundColor: Int = 0
    // 1..5 对应不同的窗口动画，其他值不设置动画
    var animationStyle: Int = 0
    /**
     * Applied only when it lies within 0..1; other values keep the window's own dim amount.
     */
    var dimAmount: Float = 0.5f
    private var positiveText = I18nResources.getString(context,  ErrorMessages.uikit_dialog_confirm)
    private var negativeText = I18nResources.getString(context,  ErrorMessages.uikit_dialog_cancel)
    private var contentText: CharSequence = ""
    var titleText = ""
    var singleButtonText = ""
    /**
     * applyButtons sets this color only when it is 0 or more, so the default -1 keeps the layout's
     * text color.
     */
    var singleButtonColor = -1
    /**
     * A non-empty value shows the extra button in addition to the normal buttons.
     */
    var extraText = ""
    var listener: OnClickListener? = null
    var keepOpenOnClick: Boolean = false
    private var dismissibleOnBack: Boolean = true
    /**
     * The setter is renamed because its default JVM name would be
     * setCanceledOnTouchOutside(boolean), which clashes with the inherited Dialog method. show
     * passes the value on only when it is false.
     */
    @set:JvmName("setCanceledOnTouchOutsideFlag")
    var canceledOnTouchOutside: Boolean = true
    var showBottomButton: Boolean = false
    var defaultColorEnabled = false
    var gravity: Int = 0
    /**
     * When true, applyButtons leaves every button untouched and applyContentText adds 36dp of
     * bottom padding to the content container.
     */
    var customButtonLayout = false
    private var binding: EnvHolder? = null
    private var screenName = ""
    /**
     * Falls back to the base class name whenever no non-blank name was set through setScreenName.
     */
    override fun getScreenName(): String {
        getLogger().v(TAG, "getScreenName :: " + screenName)
        return if (StringUtils.isBlank(screenName)) super.getScreenName() else screenName
    }

    /**
     * Only listeners of this type receive onExtraClick; see onExtraButtonClick.
     */
    open class OnClickListenerImpl : OnClickListener {

        override fun  onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {}
        override fun  onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {}
        open fun  onExtraClick(customTextHintDialog: UiKitTextHintDialog) {}
    }

    /**
     * Every method has an empty default body, so callers override only what they need. onDismiss
     * is wired to the cancel listener, so it fires on back or outside-touch cancels but not when a
     * button calls dismiss().
     */
    interface OnClickListener {

         fun  onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {}

         fun  onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {}

         fun  onDismiss(dialog: UiKitTextHintDialog) {}
    }

    companion object {}

    /**
     * requestWindowFeature must run before content is set, and onCreate sets the content later, so
     * this happens at construction.
     */
    init {
        setupWindow()
    }

    fun  setScreenName(screenName: String): UiKitTextHintDialog {
        getLogger().v(TAG, "setScreeName :: name = " + screenName)
        this.screenName = screenName
        return this
    }

    fun  setTitleRes(titleRes: Int): UiKitTextHintDialog {
        return setTitle(I18nResources.getString(context,  titleRes))
    }

    fun  setTitle(title: String): UiKitTextHintDialog {
        titleText = title
        return this
    }

    fun  setContentText(contentText: CharSequence): UiKitTextHintDialog {
        this.contentText = contentText
        return this
    }

    fun  setSingleButtonText(singleBtText: String, color: Int = -1): UiKitTextHintDialog {
        singleButtonText = singleBtText
        singleButtonColor = color
        return this
    }

    /**
     * The id is resolved as a string resource through I18nResources before being stored.
     */
    fun  setSingleButtonTextRes(singleBtViewId: Int, color: Int = -1): UiKitTextHintDialog {
        val singleText = I18nResources.getString(context, singleBtViewId)
        return setSingleButtonText(singleText, color)
    }

    /**
     * 是否可以按back键关闭
     */
    fun  setDismissibleOnBack(dismissibleOnBack: Boolean): UiKitTextHintDialog {
        this.dismissibleOnBack = dismissibleOnBack
        return this
    }

    fun  setPositiveText(positiveText: String): UiKitTextHintDialog {
        this.positiveText = positiveText
        return this
    }

    fun  setNegativeText(negativeText: String): UiKitTextHintDialog {
        this.negativeText = negativeText
        return this
    }

    fun  setClickListener(listener: OnClickListener): UiKitTextHintDialog {
        this.listener = listener
        return this
    }

    /**
     * The binding must exist before hideAllViews and the apply steps, which all go through
     * getBinding; each apply step reads the public fields once, so later changes to them have no
     * effect.
     */
    override fun  onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnvHolder.inflate(layoutInflater)
        setContentView(getBinding().root)
        hideAllViews()
        applyWindowSize()
        applyBackground()
        applyWindowAnimation()
        applyDimAmount()
        setupExtras()
        getLogger().i(TAG, "onCreate")
    }

    /**
     * super.show() creates the dialog on first use, so onCreate has already built the binding when
     * bindViews runs. The cancel flags are passed to Dialog only when false; otherwise Dialog's
     * own settings stay.
     */
    override fun  show() {
        super.show()
        bindViews()
        if (!dismissibleOnBack) {
            setCancelable(dismissibleOnBack)
        }
        if (!canceledOnTouchOutside) {
            setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }

    private fun  setupExtras() {}
    /**
     * The transparent ColorDrawable is replaced in onCreate by the shape from applyBackground.
     */
    private fun  setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            setBackgroundDrawable(ColorDrawable(0))
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    private fun  applyWindowAnimation() {
        when (animationStyle) {
            1 -> window?.setWindowAnimations(DialogAnimations.windowAnimationTop)
            2 -> window?.setWindowAnimations(DialogAnimations.windowAnimationBottom)
            3 -> window?.setWindowAnimations(DialogAnimations.windowAnimationLeft)
            4 -> window?.setWindowAnimations(DialogAnimations.windowAnimationRight)
            5 -> window?.setWindowAnimations(DialogAnimations.windowAnimationFade)
            else -> {}
        }
    }

    /**
     * Throws a NullPointerException if called before onCreate has inflated the binding.
     */
    fun  getBinding(): EnvHolder {
        return binding!!
    }

    /**
     * tvTitle and btExtra are left as the layout inflates them; the apply steps only ever make
     * views visible.
     */
    fun  hideAllViews() {
        getBinding().tvContent.visibility = View.GONE
        getBinding().btSingle.visibility = View.GONE
        getBinding().btNegative.visibility = View.GONE
        getBinding().btPositive.visibility = View.GONE
        getBinding().bottomButton.visibility = View.GONE
    }

    /**
     * Runs on every show, so the click and cancel listeners are set again each time the dialog is
     * shown.
     */
    fun  bindViews() {
        applyTitle()
        applyContentText()
        applyButtons()
        getBinding().bottomButton.visibility = if (showBottomButton) View.VISIBLE else View.GONE
        getBinding().bottomButton.setOnClickListener {
            onBottomButtonClick(it)
        }
        setOnCancelListener {
            listener?.onDismiss(this@UiKitTextHintDialog)
        }
    }

    fun  applyDimAmount() {
        if (dimAmount in 0f..1f) {
            window?.attributes?.apply {
                dimAmount = this@UiKitTextHintDialog.dimAmount
            }
        }
    }

    /**
     * Example: with fixedWidth 600 and fixedHeight 0, the width becomes 600 and the height is
     * unchanged. With no fixed size, widthRatio 0.8 on a 1080px-wide display gives 864. layoutType
     * 1 first sets the full width, and a positive widthRatio then overrides it. With none of these
     * set, the width is 288dp. A negative fixedHeight skips the fixed branch.
     */
    fun  applyWindowSize() {
        val params: WindowManager.LayoutParams? = window?.attributes
        if (fixedWidth > 0 && fixedHeight >= 0) {
            params?.width = fixedWidth
            if (fixedHeight > 0) {
                params?.height = fixedHeight
            }
            window?.attributes = params
            return
        }
        if (layoutType == 1 || (widthRatio > 0.0 && heightRatio >= 0.0)) {
            val displayMetrics = context.resources?.displayMetrics
            if (layoutType == 1) {
                params?.width = displayMetrics?.widthPixels ?: 0
            }
            if (widthRatio > 0) {
                params?.width = (displayMetrics?.widthPixels?.times(widthRatio)?.toInt() ?: 0)
            }
            if (heightRatio > 0) {
                params?.height = (displayMetrics?.heightPixels?.times(heightRatio)?.toInt() ?: 0)
            }
            window?.attributes = params

        } else {
            params?.width = dpToPx(288)
            window?.attributes = params
        }
    }

    /**
     * GradientDrawable cornerRadii are x/y pairs for top-left, top-right, bottom-right and
     * bottom-left, so only the top two corners are rounded when layoutType is 1. Any other
     * layoutType value gives square corners and keeps the default gravity.
     */
    fun  applyBackground() {
        val gd = GradientDrawable()
        if (layoutType == 0) {
            gd.cornerRadius = cornerRadius
        } else if (layoutType == 1) {
            gd.cornerRadii =
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f
                )
            window?.setGravity(Gravity.BOTTOM)
        }
        if (backgroundColor > 0 || defaultColorEnabled) gd.setColor(backgroundColor) else gd.setColor(
            Color.WHITE
        )
        window?.setBackgroundDrawable(gd)
    }

    /**
     * The bottom button is reported to the listener as a negative click.
     */
    private fun  onBottomButtonClick(v: View) {
        listener?.onNegativeClick(this)
        if (!keepOpenOnClick) dismiss()
    }

    /**
     * A non-empty singleButtonText replaces the positive/negative pair. If positiveText or
     * negativeText is empty, that button keeps its layout label but is still shown and wired.
     * Example: singleButtonText "OK" shows only btSingle, and a click calls onPositiveClick.
     */
    fun  applyButtons() {
        if (customButtonLayout) {
            return
        }
        if (!singleButtonText.isNullOrEmpty()) {
            getBinding().btSingle.text = singleButtonText
            if (singleButtonColor >= 0) {
                getBinding().btSingle.setTextColor(singleButtonColor)
            }
            getBinding().btSingle.visibility = View.VISIBLE
            getBinding().btSingle.setOnClickListener {
                onSingleButtonClick(it)
            }
        } else {
            getBinding().btPositive.visibility = View.VISIBLE
            getBinding().btNegative.visibility = View.VISIBLE
            if (!negativeText.isNullOrEmpty()) {
                getBinding().btNegative.text = negativeText
            }
            getBinding().btNegative.setOnClickListener {
                onNegativeButtonClick(it)
            }
            if (!positiveText.isNullOrEmpty()) {
                getBinding().btPositive.text = positiveText
            }
            getBinding().btPositive.setOnClickListener {
                onPositiveButtonClick(it)
            }
        }
        if (!extraText.isNullOrEmpty()) {
            getBinding().btExtra.text = extraText
            getBinding().btExtra.visibility = View.VISIBLE
            getBinding().btExtra.setOnClickListener { onExtraButtonClick(it) }
        }
    }

    private fun  onSingleButtonClick(v: View) {
        listener?.onPositiveClick(this)
        if (!keepOpenOnClick) dismiss()
    }

    private fun  onNegativeButtonClick(v: View) {
        listener?.onNegativeClick(this)
        if (!keepOpenOnClick) dismiss()
    }

    private fun  onPositiveButtonClick(v: View) {
        listener?.onPositiveClick(this)
        if (!keepOpenOnClick) dismiss()
    }

    private fun  onExtraButtonClick(v: View) {
        // A listener that implements only OnClickListener gets no callback here, but the dialog
        // still dismisses.
        val listenerImpl = listener as? OnClickListenerImpl
        listenerImpl?.onExtraClick(this)
        if (!keepOpenOnClick) dismiss()
    }

    fun  getNegativeButton(): Button {
        return getBinding().btNegative
    }

    /**
     * The title is bolded only when non-blank content is also shown, so a title-only dialog keeps
     * normal weight.
     */
    fun  applyTitle() {
        if (!titleText.isNullOrEmpty()) {
            getBinding().tvTitle.text = titleText
            getBinding().tvTitle.visibility = View.VISIBLE
            if (!StringUtils.isBlank(contentText)) {
                getBinding().tvTitle.paint.isFakeBoldText = true
            }
        }
    }

    fun  applyContentText() {
        if (customButtonLayout) {
            getBinding().contentContainer?.setPadding(0, 0, 0, dpToPx(36))
        }
        if (!StringUtils.isBlank(contentText)) {
            getBinding().tvContent.text = contentText
            getBinding().tvContent.visibility = View.VISIBLE
        }
        // Posted so that lineCount reflects the measured layout; before layout the text view has
        // no line count to check.
        getBinding().tvContent.post {
            applyTextGravity()
        }
    }

    /**
     * An explicit gravity always wins. Otherwise single-line content is centered, and multi-line
     * content keeps the layout's gravity.
     */
    private fun  applyTextGravity() {
        if (gravity != 0) {
            getBinding().tvContent.gravity = gravity
        } else if (getBinding().tvContent.lineCount == 1 && gravity == 0) {
            getBinding().tvContent.gravity = Gravity.CENTER
        }
    }
}

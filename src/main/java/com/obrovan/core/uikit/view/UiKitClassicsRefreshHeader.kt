/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout, with content inflated from a layout
 * resource that holds an SVGA view and a tip text. Refresh progress reaches it through
 * onStateChanged. PullDownToRefresh plays the header asset, None stops it, and Refreshing fills in
 * the localized refreshing text. Each transition is then passed to an optional callback registered
 * with setStateCallBack. The other RefreshHeader hooks only log or do nothing, apart from
 * onFinish, which asks the layout to hold the finished state for one second.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.i18n.I18nResources
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.api.RefreshHeader as f_2
import com.scwang.smartrefresh.layout.api.RefreshKernel as h_2
import com.scwang.smartrefresh.layout.api.RefreshLayout as i_2
import com.scwang.smartrefresh.layout.constant.SpinnerStyle as b_2
import uikit.ErrorMessages
import uikit.getLogger

/**
 * Header view built from an inflated layout; the tip text is shown only while the new state is Refreshing.
 */
class UiKitClassicsRefreshHeader @JvmOverloads constructor(context: Context) : LinearLayout(context), f_2 {
    /**
     * This is the root of the inflated layout. The SVGA and tip views are looked up inside it, and
     * either one stays null if its id is missing there.
     */
    private var contentView: View? = null
    private var svgaView: UiKitSVGAImageView? = null
    private var tipText: TextView? = null

    // 状态回调
    private var stateCallback: ((RefreshState, RefreshState) -> Unit)? = null

    // 默认动画名称
    private var headerAsset: String? = "refresh_header.svga"
    private var finishAsset: String? = "refresh_finish.svga"

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        gravity = Gravity.CENTER

        // With a null root, the XML root's layout params are dropped, so addView below supplies
        // MATCH_PARENT for both dimensions.
        contentView = inflate(context, uikit.Layouts.refreshHeader, null)
        svgaView = contentView?.findViewById(uikit.Ids.svgaView)
        tipText = contentView?.findViewById(uikit.Ids.tipText)

        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * 播放指定的 SVGA 动画
     */
    private fun playAsset(assetName: String) {
        // Stopping first means each pull-down starts from a stopped view, even if no None state
        // stopped the previous animation.
        stopSvga()
        svgaView?.setmLoops(0)
        svgaView?.showEffect(assetName, object : UiKitSVGAImageView.EffectCallback {
            override fun onLoaded(view: UiKitSVGAImageView) {
                getLogger().info(TAG, " startAnim  ::  onSuccess ")
            }

            override fun onError(message: String?) {
                getLogger().info(TAG, " startAnim ::   onError ")
            }

            override fun onPlayFinish() {
                super.onPlayFinish()
            }
        })
    }

    /**
     * 停止当前播放的动画
     */
    private fun stopSvga() {
        svgaView?.stop()
    }

    override fun onFinish(refreshLayout: i_2, success: Boolean): Int {
        getLogger().info(TAG, "  onFinish ")
        // SmartRefreshLayout waits this many milliseconds after a refresh completes before
        // retracting the header, so the finished state stays visible for 1000 ms.
        return 1000
    }

    override fun onStartAnimator(layout: i_2, headerHeight: Int, extraDragHeight: Int) {
        getLogger().info(TAG, "  onStartAnimator ")
    }

    override fun onInitialized(kernel: h_2, height: Int, extraDragHeight: Int) {
        // do nothing
    }

    override fun onReleased(refreshLayout: i_2, headerHeight: Int, extraDragHeight: Int) {
        // do nothing
    }

    override fun onHorizontalDrag(offset: Float, dragHeight: Int, height: Int) {
        // do nothing
    }

    override fun isSupportHorizontalDrag(): Boolean = false

    /**
     * Translate moves the header along with the content during the drag instead of revealing it
     * behind the content.
     */
    override fun getSpinnerStyle(): b_2 = b_2.Translate

    override fun getView(): View = this

    override fun onMoving(dragging: Boolean, offset: Float, dragHeight: Int, height: Int, extraDragHeight: Int) {
        // do nothing
    }

    override fun onStateChanged(refreshLayout: i_2, oldState: RefreshState, newState: RefreshState) {
        // Hidden on every change; only the Refreshing branch shows it again.
        tipText?.visibility = View.GONE

        when (newState) {
            RefreshState.PullDownToRefresh -> {
                if (!headerAsset.isNullOrEmpty()) {
                    // setAssetNames never makes headerAsset null or blank, so the guard only
                    // protects the field's initial value. The elvis is required because a var
                    // cannot be smart-cast.
                    playAsset(headerAsset ?: "refresh_header.svga")
                }
            }

            RefreshState.None -> {
                stopSvga()
            }

            RefreshState.Refreshing -> {
                tipText?.visibility = View.VISIBLE
                // The text is reassigned on every entry into Refreshing, rather than once in
                // initView.
                tipText?.let { I18nResources.setText(it, ErrorMessages.refreshing) }
            }

            RefreshState.RefreshFinish -> {
                if (!finishAsset.isNullOrEmpty()) {
                    // do nothing
                }
            }
            else -> {}
        }

        // This runs after the view has updated for the new state, on every transition including
        // those with no branch above. A null callback is skipped.
        stateCallback?.invoke(oldState, newState)
        getLogger().info(TAG, " onStateChanged  ::  newState =  $newState ")
    }

    override fun setPrimaryColors(vararg colors: Int) {
        // do nothing
    }

    // Setter methods
    fun setAssetNames(header: String?, finish: String?) {
        // Null or blank arguments leave the current name in place, so one asset can be changed
        // alone. For example, setAssetNames(null, "x.svga") keeps refresh_header.svga and changes
        // only the finish name.
        if (!header.isNullOrBlank()) headerAsset = header
        if (!finish.isNullOrBlank()) finishAsset = finish
    }

    /**
     * Only one callback is held. A later call replaces the earlier one, and passing null removes
     * it.
     */
    fun setStateCallBack(callback: ((RefreshState, RefreshState) -> Unit)?) {
        this.stateCallback = callback
    }

    companion object {
        /**
         * The simple class name is the log tag for every message from this header.
         */
        val TAG = UiKitClassicsRefreshHeader::class.java.simpleName
    }
}

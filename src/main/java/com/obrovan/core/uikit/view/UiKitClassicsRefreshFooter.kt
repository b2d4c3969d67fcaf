/*
 * Supplies a load-more footer for SmartRefreshLayout that shows a 30dp SVGA animation view centred
 * in a horizontal LinearLayout. The refresh layout drives it only through onStateChanged. Entering
 * PullUpToLoad starts the loading asset, returning to None stops it, and every transition is
 * logged. The remaining RefreshFooter callbacks do nothing, and setAssetNames can be called at any
 * time to change which asset the next pull-up plays.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.i18n.I18nResources
import app.util2.dpToPx
import com.scwang.smartrefresh.layout.constant.RefreshState
import uikit.ErrorMessages
import uikit.UiKit
import com.scwang.smartrefresh.layout.api.RefreshFooter as e_2
import com.scwang.smartrefresh.layout.api.RefreshKernel as h_2
import com.scwang.smartrefresh.layout.api.RefreshLayout as i_2
import com.scwang.smartrefresh.layout.constant.SpinnerStyle as b_2

class UiKitClassicsRefreshFooter @JvmOverloads constructor(context: Context) : LinearLayout(context), e_2 {
    private var svgaView: UiKitSVGAImageView? = null
    private var tipText: TextView? = null
    private var loadingAsset: String? = "refresh_footer.svga"
    private var finishAsset: String? = "refresh_finish.svga"

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        gravity = Gravity.CENTER
        svgaView = UiKitSVGAImageView(context)
        // Both sides are 30dp converted to pixels by dpToPx when the view is built, and the
        // child's own gravity centres it inside this layout.
        val lp = LayoutParams(dpToPx(30F), dpToPx(30F)).apply {
            topMargin = dpToPx(5F)
            gravity = Gravity.CENTER
        }

        tipText = TextView(context).apply {
            I18nResources.setText(this,ErrorMessages.loading)
        }
        addView(svgaView, lp)
    }

    /**
     * Returning false tells SmartRefreshLayout that this footer does not handle the no-more-data
     * state.
     */
    override fun setNoMoreData(value: Boolean): Boolean {
        return false
    }

    /**
     * Returns a delay of 0, so the layout retracts the footer as soon as loading ends, while the
     * header returns 1000.
     */
    override fun onFinish(refreshLayout: i_2, success: Boolean): Int {
        return 0
    }

    override fun onStartAnimator(refreshLayout: i_2, height: Int, extraDragHeight: Int) {
    }

    override fun onInitialized(kernel: h_2, height: Int, extraDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: i_2, height: Int, extraDragHeight: Int) {
    }

    override fun onHorizontalDrag(offset: Float, dragHeight: Int, height: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /**
     * Translate makes the footer move together with the content as it is dragged, rather than
     * staying fixed behind it.
     */
    override fun getSpinnerStyle(): b_2 {
        return b_2.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun onMoving(dragging: Boolean, offset: Float, dragHeight: Int, height: Int, extraDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: i_2, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullUpToLoad -> {
                // A null or empty loadingAsset, which setAssetNames can store, skips playback. The
                // elvis is still needed because a mutable var cannot be smart-cast after the null
                // check.
                if (!loadingAsset.isNullOrEmpty()) playAsset(loadingAsset ?: "refresh_footer.svga")
            }
            RefreshState.None -> {
                // None is the idle state, so the animation is stopped once loading ends or the
                // pull is abandoned.
                stopSvga()
            }
            else -> {
            }
        }
        UiKit.logger.info(TAG, " onStateChanged  ::  newState =  $newState ")

    }

    override fun setPrimaryColors(vararg colors: Int) {
    }


    /**
     * 设置两个阶段使用的动画文件名。
     */
    fun setAssetNames(loading: String?, finish: String?) {
        // Unlike the header's setter, this stores null and empty strings as given, and a null or
        // empty loading name turns off the pull-up animation.
        loadingAsset = loading
        finishAsset = finish
    }

    /** 播放指定文件名的动画 */
    fun playAsset(name: String) {
        // Called on each PullUpToLoad without stopping first, unlike the header's playAsset, and
        // the loop count is set before showEffect receives the new asset.
        svgaView?.setmLoops(0)
        // The load result and any error are only logged and never passed on, so the refresh flow
        // continues whether or not the asset plays.
        svgaView?.showEffect(name, object : UiKitSVGAImageView.EffectCallback {
            override fun onLoaded(view: UiKitSVGAImageView) {
                UiKit.logger.info(TAG, " startAnim  ::  onSuccess ")
            }


            override fun onError(message: String?) {
                UiKit.logger.info(TAG, " startAnim ::   onError ")
            }

            override fun onPlayFinish() {
                super.onPlayFinish()
            }
        })
    }

    /** 停止动画 */
    fun stopSvga() {
        svgaView?.stop()
    }

    companion object {
        /**
         * The simple class name is the log tag for every message from this footer.
         */
        val TAG = UiKitClassicsRefreshFooter::class.java.simpleName
    }
}

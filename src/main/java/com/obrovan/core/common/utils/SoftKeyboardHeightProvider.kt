/*
 * Measures the soft keyboard height with an invisible popup that is zero-width, full-height and in
 * adjust-resize mode, shown over the activity's decor view. Each global layout of its content view
 * reads the visible display frame, takes the largest bottom seen as the keyboard-free baseline,
 * and subtracts the current bottom. Heights below keyboardThreshold that differ from the last one
 * are saved when positive and sent to the listener, except on the first layout. show() must run
 * before anything is measured, and release() also runs when an AppCompatActivity owner is
 * destroyed.
 */
package com.obrovan.core.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import storage.StorageManager
import app.util2.AppUtils
import app.util2.DisplayUtils

/**
 * 软键盘高度动态计算提供器
 *
 */
class SoftKeyboardHeightProvider(context: Activity) : PopupWindow(context),
    ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {
    private var maxBottom: Int = 0
    private var heightListener: HeightListener? = null
    private val storageKey = "key_board_height"
    /**
     * Heights at or above this are dropped without updating lastKeyboardHeight, so nothing is
     * reported for them.
     */
    var keyboardThreshold = DisplayUtils.getScreenHeight() / 2
    private var lastKeyboardHeight = -1
    private var firstLayout = true
    private var activityRef: WeakReference<Activity>? = WeakReference(context)
    private var contentView: View? = View(context)

    init {
        setContentView(contentView)
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Resize mode at full height makes the popup window shrink as the keyboard opens, which
        // fires onGlobalLayout.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
        (context as? AppCompatActivity)?.lifecycle?.addObserver(this)
    }

    fun show() {
        if (!isShowing) {
            val decorView = activityRef?.get()?.window?.decorView
            decorView?.post { // 延后到 decorView 上显示，且仅在 Activity 仍有效时显示
                if (AppUtils.isActivityAlive(activityRef?.get())) {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                }
            }
        }
    }

    fun release() {
        dismiss()
        heightListener = null
    }

    fun setHeightListener(listener: HeightListener?) {
        heightListener = listener
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        contentView?.getWindowVisibleDisplayFrame(rect)
        val visibleBottom = rect.bottom
        if (visibleBottom > maxBottom) {
            maxBottom = visibleBottom
        }
        // For example, a baseline of 2000 and a current bottom of 1200 give 800, and a bottom back
        // at 2000 gives 0, which is reported as the keyboard closing.
        val newKeyboardHeight = maxBottom - visibleBottom
        if (newKeyboardHeight < keyboardThreshold) {
            if (heightListener != null && newKeyboardHeight != lastKeyboardHeight && !firstLayout) {
                if (newKeyboardHeight > 0) {
                    StorageManager.getSecondaryStore().putInt(storageKey, newKeyboardHeight)
                }
                heightListener?.onKeyboardHeightChanged(newKeyboardHeight)
            }
            lastKeyboardHeight = newKeyboardHeight
        }
        firstLayout = false
    }

    interface HeightListener {
        fun onKeyboardHeightChanged(height: Int)
    }
}

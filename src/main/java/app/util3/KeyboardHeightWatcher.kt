/*
 * Reports when the soft keyboard of the anchor's window shows, hides or changes height. watch adds
 * a layout listener to the anchor's root view. On each layout it compares the root height with the
 * bottom of the visible frame, subtracts the navigation bar height when its flag says so, and
 * calls the listener only when visibility flips or the offset changes. The fields carry state
 * between layout passes, and each watch call adds a further listener that shares them; none is
 * ever removed.
 */
package app.util3

import android.content.Context
import android.graphics.Rect
import android.view.View

class KeyboardHeightWatcher {

    private var keyboardVisible: Boolean = false
    private var keyboardOffset: Int = 0
    private var navigationBarHeight: Int = 0
    private var offsetChanged: Boolean = false
    private var listener: KeyboardListener? = null
    private var lastVisible: Boolean = false
    private var anchorView: View? = null

    /**
     * Does nothing when anchor or listener is null. The bar height is measured once here, not on
     * each layout.
     */
    fun watch(anchor: View?, listener: KeyboardListener?) {
        if (anchor != null && listener != null) {
            val decorView = anchor.rootView ?: return
            navigationBarHeight = measureNavigationBarHeight(anchor.context)
            this.anchorView = anchor
            this.listener = listener
            decorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    val decorViewHeight = decorView.height
                    val visibileBound = Rect().also(decorView::getWindowVisibleDisplayFrame)
                    // The gap is the part of the root view below the visible frame: the bar alone,
                    // the keyboard, or 0.
                    val keyboardHeight = decorViewHeight - visibileBound.bottom
                    // The flag changes only on exact matches: a gap equal to the bar height sets
                    // it, a gap of 0 clears it, and any other gap leaves it unchanged.
                    when (keyboardHeight) {
                        this@KeyboardHeightWatcher.navigationBarHeight -> this@KeyboardHeightWatcher.keyboardVisible = true
                        0 -> this@KeyboardHeightWatcher.keyboardVisible = false
                    }

                    var offset = 0
                    var visible = false
                    // For example, with a root of 2400, a bar of 126 and a visible bottom of 1500,
                    // a true flag gives an adjusted height of 2274 and an offset of 774; otherwise
                    // the offset is 900.
                    val adjustedDecorViewHeight = decorViewHeight - if (this@KeyboardHeightWatcher.keyboardVisible) this@KeyboardHeightWatcher.navigationBarHeight else 0
                    if (adjustedDecorViewHeight > visibileBound.bottom) {
                        offset = adjustedDecorViewHeight - visibileBound.bottom
                        if (this@KeyboardHeightWatcher.keyboardOffset != offset) {
                            this@KeyboardHeightWatcher.offsetChanged = true
                            this@KeyboardHeightWatcher.keyboardOffset = offset
                        } else {
                            this@KeyboardHeightWatcher.offsetChanged = false
                        }
                        visible = true
                    } else {
                        offset = 0
                    }

                    val location = IntArray(2)
                    anchor.getLocationOnScreen(location)
                    // restHeight is how far the anchor's bottom edge, in screen coordinates, lies
                    // below the visible frame. A positive value means the anchor is covered.
                    if (this@KeyboardHeightWatcher.lastVisible != visible || (visible && this@KeyboardHeightWatcher.offsetChanged)) {
                        listener?.onKeyboardChanged(visible, offset, location[1] + anchor.height - visibileBound.bottom)
                        this@KeyboardHeightWatcher.lastVisible = visible
                    }
                }
            })
        }
    }

    private fun measureNavigationBarHeight(context: Context?): Int {
        if (context == null) {
            return 0
        }
        val resources = context.resources
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"))
    }

    fun interface KeyboardListener {
        fun onKeyboardChanged(keyboardVisible: Boolean, keyboardHeight: Int, restHeight: Int)
    }
}

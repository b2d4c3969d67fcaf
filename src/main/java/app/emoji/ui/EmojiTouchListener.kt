/*
 * Turns raw RecyclerView touches into item-level click, long-press and move callbacks that
 * subclasses implement. Each event goes to a gesture detector built from the RecyclerView's
 * context, whose listener finds the child under the touch point and passes on its ViewHolder.
 * onInterceptTouchEvent feeds the detector, reports move events over an item, and always returns
 * false, so the RecyclerView keeps scrolling and its children still get their touches. Because
 * interception is never claimed, gestures are recognised from the events seen while intercepting.
 */
package app.emoji.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import emoji.EmojiSdk

abstract class EmojiTouchListener(private var recyclerView: RecyclerView?) : RecyclerView.OnItemTouchListener {
    private val TAG = EmojiTouchListener::class.java.simpleName
    private var gestureDetector: GestureDetectorCompat? = null

    init {
        // Stays null when recyclerView is null, and every later detector call is then skipped by
        // the safe call.
        gestureDetector = recyclerView?.context?.let { GestureDetectorCompat(it, EmojiGestureListener()) }
    }

    protected inner class EmojiGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returns true so the detector treats the tap as consumed; a tap on empty space between
         * items fires no callback.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            var childView = recyclerView?.findChildViewUnder(e.x, e.y)
            if (childView != null) {
                var viewHolder = recyclerView?.findContainingViewHolder(childView)
                onItemClick(viewHolder)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            var childView = recyclerView?.findChildViewUnder(e.x, e.y)
            if (childView != null) {
                var viewHolder = recyclerView?.findContainingViewHolder(childView)
                onItemLongPress(viewHolder)
            }
        }
    }

    abstract fun onItemClick(vh: RecyclerView.ViewHolder?)
    abstract fun onItemLongPress(vh: RecyclerView.ViewHolder?)
    abstract fun onItemTouchMove(vh: RecyclerView.ViewHolder?)

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        // 将触摸事件传递给 GestureDetector 来识别点击和长按手势
        gestureDetector?.onTouchEvent(e)
        EmojiSdk.logger.i(TAG, "onTouchEvent: ${e.x}  ${e.y}")
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // 拦截触摸事件以判断是否触摸了子项（item）
        gestureDetector?.onTouchEvent(e)
        EmojiSdk.logger.i(TAG, "onInterceptTouchEvent: ${e.x}  ${e.y}")
        val childView = recyclerView?.findChildViewUnder(e.x, e.y)
        if (childView != null) {
            val viewHolder = recyclerView?.findContainingViewHolder(childView)
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    // 触摸移动
                    onItemTouchMove(viewHolder)
                }
                else -> {
                }
            }
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // 允许或禁止RecyclerView拦截触摸事件时的回调
        EmojiSdk.logger.i(TAG, "onRequestDisallowInterceptTouchEvent: $disallowIntercept")
    }

}

package app.core2

import android.view.View
import ui.click.DebouncedClickListener

/**
 * 给 View 设置防抖点击
 *
 * 使用示例:
 * ```
 * button.setSafeClickListener {
 *     // 点击逻辑
 * }
 * ```
 *
 * @param onClick 点击回调
 */
fun View.setSafeClickListener(onClick: (View?) -> Unit) {
    // Each call replaces any earlier click listener. Debounce timing comes from
    // DebouncedClickListener.
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            onClick(v)
        }
    })
}

/**
 * The same debounced click in the call form `ViewClickUtils.setSafeClickListener(view) { }`.
 */
object ViewClickUtils {
    @JvmStatic
    fun setSafeClickListener(view: View?, onClick: (View?) -> Unit) {
        view?.setSafeClickListener(onClick)
    }

    @JvmStatic
    fun setOnClickListener(view: View?, onClick: (View?) -> Unit) {
        view?.setSafeClickListener(onClick)
    }
}

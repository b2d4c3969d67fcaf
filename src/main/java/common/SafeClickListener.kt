package common

import android.view.View
import app.core2.ToastUtils
import app.core2.setSafeClickListener

/** A click listener that ignores repeated taps, as [setSafeClickListener] does. */
fun View.safeClickListener(callback: (View?) -> Unit) = setSafeClickListener(callback)

/** Shows [text] as a short toast. */
fun showToast(text: String?) = ToastUtils.showToastText(text)

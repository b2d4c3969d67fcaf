package click

import android.view.View
import app.core2.setSafeClickListener

/** A click listener that ignores repeated taps, as [setSafeClickListener] does. */
fun View.safeClick(onClick: (View?) -> Unit) = setSafeClickListener(onClick)

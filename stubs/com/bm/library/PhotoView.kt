// Stand-in for the com.bm.library PhotoView (a zoomable ImageView), which no registry serves. It shows
// the image as a plain ImageView; enabling zoom only records the flag.
package com.bm.library

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var isZoomEnabled: Boolean = false
        private set

    /** Shows the image unzoomed again; the stand-in never zooms, so the image already shows whole. */
    fun resetDisplay() {}

    /** Turns on pinch zoom. */
    fun enable() {
        isZoomEnabled = true
    }
}

package com.obrovan.core.uikit.view.photoview

import android.content.Context
import android.util.AttributeSet

/**
 * The UI kit's photo view (the moment preview's pages) on the PhotoView stand-in: zoom, double tap and
 * rotation switches, of which the stand-in records zoom only.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.bm.library.PhotoView(context, attrs) {

    var isDoubleClickEnabled = false
        private set
    var isRotateEnabled = false
        private set

    fun enableZoom() = enable()

    fun disableZoom() {}

    fun setIsEnableDoubleClick(enable: Boolean) {
        isDoubleClickEnabled = enable
    }

    fun setIsEnableRotate(enable: Boolean) {
        isRotateEnabled = enable
    }
}

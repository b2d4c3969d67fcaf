package com.luck.picture.lib

import android.content.Context

/**
 * Stands in for the customised PictureSelector helper `MediaSelectUtil` (not in the served
 * PictureSelector build): only the members called are here.
 */
object MediaSelectUtil {
    @JvmStatic
    fun initialize(context: Context) = Unit
}

/*
 * Single-method callback that receives a loaded bitmap, or null on failure.
 */
package app.image

import android.graphics.Bitmap

fun interface BitmapCallback {

    fun deliverBitmap(bitmap: Bitmap?)
}

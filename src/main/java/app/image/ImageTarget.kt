/*
 * Adapts Glide's Target interface to a plain bitmap callback. Glide calls getSize, which checks
 * the constructor's dimensions and reports them straight back. Glide then stores its request
 * through setRequest and reads it back through getRequest. A successful load hands the bitmap to
 * the callback, and a failed load hands it null. The placeholder and lifecycle hooks only log.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.Util
import media.sdk.logger

class ImageTarget(
    private val width: Int = Target.SIZE_ORIGINAL,
    private val height: Int = Target.SIZE_ORIGINAL,
    private val callback: BitmapCallback? = null
) : Target<Bitmap> {

    private val TAG = ImageTarget::class.java.simpleName
    /**
     * Set only through setRequest and never cleared here, so it keeps the last request Glide
     * assigned.
     */
    private var request: Request? = null

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        logger.v(TAG, "onResourceReady()")
        // The transition is ignored and the bitmap is delivered as-is.
        callback?.deliverBitmap(resource)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        logger.v(TAG, "onLoadStarted()")
    }

    override fun getRequest(): Request? {
        logger.v(TAG, "getRequest()")
        return request
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        logger.v(TAG, "onLoadCleared()")
    }

    /**
     * getSize answers synchronously, so no size callback is ever stored and there is nothing to
     * remove.
     */
    override fun removeCallback(cb: SizeReadyCallback) {
        logger.v(TAG, "removeCallback()")
    }

    override fun setRequest(request: Request?) {
        logger.v(TAG, "setRequest()")
        this.request = request
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        logger.v(TAG, "onLoadFailed()")
        // Null is how the callback learns that the load failed; the error drawable is dropped.
        callback?.deliverBitmap(null)
    }

    override fun getSize(cb: SizeReadyCallback) {
        logger.v(TAG, "getSize()")
        // Each side must be positive or SIZE_ORIGINAL. The defaults pass, but a width of 0 throws
        // before the callback is reached.
        if (!Util.isValidDimensions(width, height)) {
            throw IllegalArgumentException(
                "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                        " width: $width and height: $height, either provide dimensions in the constructor" +
                        " or call override()"
            )
        }
        cb.onSizeReady(width, height)
    }

    override fun onDestroy() {
        logger.v(TAG, "onDestroy()")
    }

    override fun onStart() {
        logger.v(TAG, "onStart()")
    }

    override fun onStop() {
        logger.v(TAG, "onStop()")
    }
}

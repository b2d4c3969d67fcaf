/*
 * Routes the emoji panel's image requests to ImageLoader and adapts ImageLoader's bitmap callback
 * to the panel's own BitmapCallback.
 */
package app.cache4

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.image.ImageLoader

/**
 * The emoji panel's image loads, through the app's ImageLoader (Glide).
 */
object ImageCache {
    fun interface BitmapCallback<T> {
        fun onSuccess(bitmap: T)
    }

    fun displayImage(context: Context?, imageView: ImageView?, url: String?) {
        ImageLoader.loadUrl(imageView, url)
    }

    fun loadBitmap(context: Context?, url: String?, callback: BitmapCallback<Bitmap>) {
        // A null bitmap from ImageLoader is dropped, so the panel's callback only ever receives a
        // real bitmap and is not called on a null result.
        ImageLoader.customLoadUrl(context, url, callback = app.image.BitmapCallback { bitmap ->
            bitmap?.let { callback.onSuccess(it) }
        })
    }
}

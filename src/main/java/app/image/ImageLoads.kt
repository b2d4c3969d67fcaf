package app.image

import android.widget.ImageView

/** Loads [url] into this view (see [ImageLoader.loadUrl]). */
fun ImageView.loadUrl(url: String?) = ImageLoader.loadUrl(this, url)

/** Loads [url] into [view], cropped to a circle when [circleCrop] is set. */
fun loadImage(view: ImageView?, url: String?, circleCrop: Boolean = false) =
    ImageLoader.loadImage(view, url, circleCrop = circleCrop)

/** Loads [url] into this view, cropped to a circle when [circleCrop] is set. */
fun ImageView.loadByUrl(url: String?, circleCrop: Boolean = false) =
    ImageLoader.loadImage(this, url, circleCrop = circleCrop)

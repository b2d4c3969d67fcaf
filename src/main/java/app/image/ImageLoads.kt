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

/** Loads [url] into this view, as a circle when [isCircle] is set (the chat's rows). */
@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?, isCircle: Boolean = false) = ImageLoader.loadImage(this, url, isCircle)

/** Loads [url] into this view with a [placeholder], cropped to a circle when [circleCrop] is set (the chat's member card). */
fun ImageView.loadUrlOptions(url: String?, placeholder: Int = -1, circleCrop: Boolean = false) =
    ImageLoader.loadUrlOptions(this, url, placeholder, circle = circleCrop)

/** An image or GIF from [url]; [rounded] crops it to a circle. */
fun ImageView.loadGifUrl(url: String?, rounded: Boolean = false) = ImageLoader.loadGifUrl(this, url, circle = rounded)

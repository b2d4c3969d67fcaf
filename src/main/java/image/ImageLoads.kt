package image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads [url] into [view] (see app.image.ImageLoader). */
fun loadImage(view: ImageView?, url: String?) = app.image.loadImage(view, url)

/** Loads [url] into this view; an animated image plays only when [animPlay] is set, else its first frame shows. */
fun ImageView.loadUrl(url: String?, animPlay: Boolean) {
    if (animPlay) app.image.ImageLoader.loadUrl(this, url) else Glide.with(this).asBitmap().load(url).into(this)
}
/** Loads the GIF at [url] into this view (see app.image.ImageLoader). */
fun ImageView.loadGifUrl(url: String?) = app.image.ImageLoader.loadGifUrl(this, url)

/** Loads [url] into this view, showing [placeholder] until it arrives (see app.image.ImageLoader). */
fun ImageView.loadImage(url: String?, placeholder: Int) = app.image.ImageLoader.loadUrlOptions(this, url, placeholder)
/** Loads the image at [url] into this view, cropped to a circle when [isCircle]. */
fun ImageView.loadImageUrl(url: String?, isCircle: Boolean = false) = app.image.ImageLoader.loadImage(this, url, isCircle)

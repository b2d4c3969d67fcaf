package image

import android.widget.ImageView

/** Loads [url] into [view] (see app.image.ImageLoader). */
fun loadImage(view: ImageView?, url: String?) = app.image.loadImage(view, url)

/** Loads the GIF at [url] into this view (see app.image.ImageLoader). */
fun ImageView.loadGifUrl(url: String?) = app.image.ImageLoader.loadGifUrl(this, url)

package image

import android.widget.ImageView

/** Loads [url] into [view] (see app.image.ImageLoader). */
fun loadImage(view: ImageView?, url: String?) = app.image.loadImage(view, url)

/*
 * Binds banner beans into image-and-text rows: it labels each row, shows the name only when
 * present, and loads the image with rounded corners through the GIF loader.
 */
package app.banner

import android.view.View
import app.image.ImageLoader
import app.ui.viewholder.ImageTextViewHolder
import live.banner.LiveBannerBean
import text.isNullOrEmpty

class DescribedBannerAdapter(private val sensorsValue: String) : InflatingBannerAdapter<LiveBannerBean>() {
    override fun bindViewHolder(
        holder: ImageTextViewHolder,
        data: LiveBannerBean,
        position: Int,
        dataSize: Int,
    ) {
        // The label is sensorsValue, a slash, then the first non-blank of schemaUrl, h5Url and
        // markTag.
        holder.itemView.contentDescription = "$sensorsValue/${data.schemaUrl.orEmpty().ifBlank { data.h5Url }.orEmpty().ifBlank { data.markTag.orEmpty() }}"
        holder.textView.text = data.name
        holder.textView.visibility = if (data.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        val url = data.imgUrl
        ImageLoader.loadGifUrl(holder.imageView, url, cornerRadius = 5f)
    }
}

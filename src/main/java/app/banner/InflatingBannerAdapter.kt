/*
 * Gives banner adapters a fixed row layout: each holder inflates the live banner item layout into
 * an ImageTextViewHolder, so subclasses only supply bindViewHolder.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import app.res2.BannerLayoutIds
import app.ui.viewholder.ImageTextViewHolder

abstract class InflatingBannerAdapter<T> : BaseBannerAdapter<T, ImageTextViewHolder>() {
    override fun createItemHolder(parent: ViewGroup, viewType: Int): ImageTextViewHolder {
        val layout = BannerLayoutIds.layoutLiveBannerItem
        // attachToRoot is false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ImageTextViewHolder(view)
    }
}

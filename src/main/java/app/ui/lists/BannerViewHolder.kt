/*
 * Holds an ImageTextBinding for one banner row. create inflates it from the parent's context
 * without attaching it, because RecyclerView adds the view itself.
 */
package app.ui.lists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.ImageTextBinding

class BannerViewHolder(val binding: ImageTextBinding):
    RecyclerView.ViewHolder(binding.root) {
    companion object {

        fun create(parent: ViewGroup): BannerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ImageTextBinding.inflate(inflater, parent, false)
            return BannerViewHolder(binding)
        }
    }

}

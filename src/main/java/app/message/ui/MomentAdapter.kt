/*
 * Shows moments as square image items. A tap on an image moment opens the image callback with its
 * position among the image moments, and a tap on any other moment sends its dataUrl to
 * onLinkClick. A null list shows no items, and a null entry is still bound with a null url.
 */
package app.message.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import app.databinding.SquareImageItemBinding
import app.image.ImageLoader
import com.cynovo.jalralio.feature.message.base.bean.MomentBean
import text.isNullOrEmpty

class MomentAdapter(private val moments: List<MomentBean?>?) : RecyclerView.Adapter<MomentAdapter.MomentViewHolder>() {
    class MomentViewHolder(val binding: SquareImageItemBinding) : RecyclerView.ViewHolder(binding.root)

    var onImageClick: ((Int, List<String>) -> Unit)? = null
    var onLinkClick: ((String) -> Unit)? = null
    override fun getItemCount(): Int = moments?.size ?: 0
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MomentAdapter.MomentViewHolder {
        val binding = SquareImageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MomentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MomentAdapter.MomentViewHolder, position: Int) {
        val moment = moments?.getOrNull(position)
        // The number view is hidden only for image moments. It stays visible for other moments and
        // for null entries.
        holder.binding.number.visibility = if (moment?.image() == true) View.GONE else View.VISIBLE
        holder.binding.avatarImage.visibility = View.VISIBLE
        ImageLoader.loadUrlOptions(
            view = holder.binding.avatarImage,
            url = moment?.mediaUrl
        )

        holder.itemView.setSafeClickListener {
            if (moment?.image() == true) {
                // The list is rebuilt on each tap, keeping non-null image moments whose mediaUrl
                // is not empty. For example, with [image A, link B, image C], tapping C gives
                // index 1 and the urls [A, C].
                val imageMoments = moments?.filter { it != null && it.image() && !it.mediaUrl.isNullOrEmpty() } ?: emptyList()
                // If the tapped moment's mediaUrl is empty, it was filtered out and indexOf
                // returns -1.
                val index = imageMoments.indexOf(moment)
                onImageClick?.invoke(index, imageMoments.map { it?.mediaUrl ?: "" })
            } else {
                // A null dataUrl is passed on as an empty string.
                onLinkClick?.invoke(moment?.dataUrl ?: "")
            }
        }
    }
}

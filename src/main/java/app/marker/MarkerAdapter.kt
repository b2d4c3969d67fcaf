package app.marker

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import com.jalralio.data.bean.UserMarkerBean

/**
 * A member's marker icons (user tags) in a row: each icon at the size its bean gives, or at
 * [size] pixels square when one is passed.
 */
class MarkerAdapter(
    private val context: Context,
    private val markers: List<UserMarkerBean>?,
    private val memberId: String?,
    private val size: Int = 0
) : RecyclerView.Adapter<MarkerAdapter.MarkerHolder>() {

    class MarkerHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = markers?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkerHolder =
        MarkerHolder(ImageView(context))

    override fun onBindViewHolder(holder: MarkerHolder, position: Int) {
        val marker = markers?.getOrNull(position) ?: return
        holder.imageView.layoutParams = RecyclerView.LayoutParams(
            if (size > 0) size else marker.width,
            if (size > 0) size else marker.height
        )
        ImageLoader.loadUrl(holder.imageView, marker.iconUrl)
    }
}

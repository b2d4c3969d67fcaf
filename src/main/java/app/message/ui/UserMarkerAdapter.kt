/*
 * Shows a list of user marker icons, inflating one item layout per row and sizing and loading each
 * icon from the matching UserMarkerBean. A null list behaves as an empty one.
 */
package app.message.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.LayoutIds
import app.res.primary.ViewIds
import app.image.ImageLoader
import com.jalralio.data.bean.UserMarkerBean

class UserMarkerAdapter(
    private val mContext: Context,
    private val userMarkers: List<UserMarkerBean>?
) : RecyclerView.Adapter<UserMarkerAdapter.UserMarkerViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserMarkerViewHolder {
        return UserMarkerViewHolder(inflater.inflate(LayoutIds.item_user_marker, parent, false))
    }

    override fun onBindViewHolder(holder: UserMarkerViewHolder, position: Int) {
        // A missing entry skips binding entirely, leaving whatever the recycled view showed
        // before.
        userMarkers?.getOrNull(position)?.let {
            holder.iconView.apply {
                // The cast requires the icon's layout params to be ConstraintLayout params;
                // reassigning them makes the view lay out again with the bean's width and height
                // in pixels.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = it.width
                    height = it.height
                }
            }
            ImageLoader.loadImage(holder.iconView, it.iconUrl)
        }
    }

    override fun getItemCount(): Int = userMarkers?.size ?: 0

    class UserMarkerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView: ImageView = itemView.findViewById(ViewIds.iv_user_marker)
    }
}

/*
 * Renders user marker icons, sizing each ImageView to the width and height carried by its bean
 * before loading the icon URL. The caller supplies the DiffUtil callback, so item identity is
 * defined outside this adapter.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrl
import com.jalralio.data.bean.UserMarkerBean
import res.DialogViewIds
import app.res.primary.LayoutIds

class UserMarkerAdapter(
    private val context: Context,
    private val callback: DiffUtil.ItemCallback<UserMarkerBean>
) : ListAdapter<UserMarkerBean, UserMarkerAdapter.UserMarkerViewHolder>(callback) {

    private val inflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: UserMarkerViewHolder, position: Int) {
        with(holder.imageView) {
            val bean = getItem(position)
            // The cast requires the ImageView's parent in the item layout to be a
            // ConstraintLayout; any other parent makes binding throw a ClassCastException.
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = bean.width
            layoutParams.height = bean.height
            // Assigning layoutParams again makes the view request a new layout with the new size.
            this.layoutParams = layoutParams
            this.loadUrl(bean.iconUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserMarkerViewHolder {
        val view = inflater.inflate(LayoutIds.USER_MARKER_ITEM, parent, false)
        return UserMarkerViewHolder(view)
    }

    class UserMarkerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(DialogViewIds.IMAGE_VIEW)
    }
}

/*
 * Shows user marker icons, sizing each icon from its bean before loading its URL. A null marker
 * list gives no rows, and the inflater is made once from the context and reused.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.loadUrl
import com.jalralio.data.bean.UserMarkerBean
import foundation.IdRes
import foundation.LayoutRes

class UserMarkerAdapter(private val context: Context, private val markers:List<UserMarkerBean>?) : RecyclerView.Adapter<UserMarkerAdapter.UserMarkerViewHolder>() {
    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: UserMarkerViewHolder, position: Int) {
        val view: ImageView = holder.icon
        // getOrNull and the safe call skip binding when the list is null or has no entry at this
        // position.
        markers?.getOrNull(position)?.let { bean ->
            val params = view.getLayoutParams() as ConstraintLayout.LayoutParams
            params.width = bean.width
            params.height = bean.height
            // Setting the params back triggers a new layout with the bean's width and height.
            view.setLayoutParams(params)
            view.loadUrl(bean.iconUrl)
        }
    }

    override fun getItemCount(): Int {
        return markers?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserMarkerViewHolder {
        val view: View = inflater.inflate(LayoutRes.userMarkerItem, parent, false)
        return UserMarkerViewHolder(view)
    }

    class UserMarkerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView

        init {
            icon = itemView.findViewById(IdRes.markerIcon)
        }
    }
}

/*
 * Lists profile entries, each shown as an icon resource beside a line of text. The inflater is
 * made once from the given context and reused for every row, and each row reads its entry by
 * position from the fixed list passed to the constructor.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalralio.feature.foundation.bean.ProfileBean
import foundation.IdRes
import foundation.LayoutRes

class ProfileAdapter(private val context: Context, private val profiles: List<ProfileBean>) :
    RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // get throws for a position outside the list, but RecyclerView only binds positions below
        // getItemCount.
        val bean: ProfileBean = profiles.get(position)
        holder.icon.setImageResource(bean.iconResId)
        holder.content.text = bean.content
    }

    override fun getItemCount(): Int {
        return profiles.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view: View = inflater.inflate(LayoutRes.profileItem, parent, false)
        return ProfileViewHolder(view)
    }

    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView
        val content: TextView

        init {
            // The views are looked up once per holder, so binding does not search the layout
            // again.
            icon = itemView.findViewById(IdRes.profileIcon)
            content = itemView.findViewById(IdRes.profileContent)
        }
    }
}

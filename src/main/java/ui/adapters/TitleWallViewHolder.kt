/*
 * Holds an icon-and-text binding for a title wall row; create inflates it with the parent's
 * context and attachToRoot false so that RecyclerView can add it.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding5.IconTextBinding

class TitleWallViewHolder(
    val binding: IconTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup): TitleWallViewHolder {
            val binding = IconTextBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TitleWallViewHolder(binding)
        }
    }
}

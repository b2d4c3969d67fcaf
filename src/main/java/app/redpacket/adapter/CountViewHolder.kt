/*
 * Holds the inflated count row binding. create inflates it with the parent's layout params but
 * does not attach it, so RecyclerView adds the view itself.
 */
package app.redpacket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.CountItemBinding

class CountViewHolder( val binding:CountItemBinding):RecyclerView.ViewHolder(binding.root){


    companion object {
        fun create(parent:ViewGroup):CountViewHolder {
            return CountViewHolder(
                CountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}

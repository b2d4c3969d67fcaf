/*
 * Holds the inflated multiplier row binding. create inflates it with the parent's layout params
 * but does not attach it, so RecyclerView adds the view itself.
 */
package app.redpacket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.MultiplierItemBinding

class MultiplierViewHolder( val binding:MultiplierItemBinding):RecyclerView.ViewHolder(binding.root){


    companion object {
        fun create(parent:ViewGroup):MultiplierViewHolder {
            return MultiplierViewHolder(
                MultiplierItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}

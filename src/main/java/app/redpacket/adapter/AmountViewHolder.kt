/*
 * Holds the inflated amount row binding. create inflates it with the parent's layout params but
 * does not attach it, so RecyclerView adds the view itself.
 */
package app.redpacket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.AmountItemBinding

class AmountViewHolder( val binding:AmountItemBinding):RecyclerView.ViewHolder(binding.root){


    companion object {
        fun create(parent:ViewGroup):AmountViewHolder {
            return AmountViewHolder(
                AmountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}

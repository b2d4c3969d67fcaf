/*
 * Holds the inflated prize row binding. create inflates it with the parent's layout params but
 * does not attach it, so RecyclerView adds the view itself.
 */
package app.redpacket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.PrizeItemBinding

class PrizeViewHolder( val binding:PrizeItemBinding):RecyclerView.ViewHolder(binding.root){


    companion object {
        fun create(parent:ViewGroup):PrizeViewHolder {
            return PrizeViewHolder(
                PrizeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}

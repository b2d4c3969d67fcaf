/*
 * Holds the inflated title row binding. create inflates it with the parent's layout params but
 * does not attach it, so RecyclerView adds the view itself.
 */
package app.redpacket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.TitleItemBinding

class TitleViewHolder( val binding:TitleItemBinding):RecyclerView.ViewHolder(binding.root){


    companion object {
        fun create(parent:ViewGroup):TitleViewHolder {
            return TitleViewHolder(
                TitleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}

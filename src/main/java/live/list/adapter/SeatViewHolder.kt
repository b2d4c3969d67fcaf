/*
 * Holds a seat item binding for one row, and create inflates a new binding for each row.
 */
package live.list.adapter

import databinding.SeatItemBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** 麦上单位 */
class SeatViewHolder(val binding: SeatItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): SeatViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // The parent supplies layout params, while false leaves attaching the view to
            // RecyclerView.
            val binding = SeatItemBinding.inflate(layoutInflater, parent, false)
            return SeatViewHolder(binding)
        }
    }
}

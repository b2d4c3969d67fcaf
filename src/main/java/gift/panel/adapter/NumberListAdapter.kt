/*
 * Shows a fixed list of numbers, one row each, and passes the tapped number to onItemClick. Every
 * row but the last shows a divider.
 */
package gift.panel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.databinding.ItemNumberBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NumberListAdapter(
    private val numbers: List<Int>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<NumberListAdapter.NumberViewHolder>() {
    override fun getItemCount(): Int = numbers.size

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.binding.tvNumber.text = numbers[position].toString()
        holder.binding.root.setOnClickListener {
            // Uses the position from bind time, which is reliable here because the list never
            // changes after construction.
            onItemClick(numbers[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 最后一项隐藏分隔线
        holder.binding.divider.visibility =
            if (position == numbers.size - 1) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        return NumberViewHolder(
            ItemNumberBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    class NumberViewHolder(val binding: ItemNumberBinding) :
        RecyclerView.ViewHolder(binding.root)
}

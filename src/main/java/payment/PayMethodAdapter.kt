/*
 * Lists payment methods with an icon and a background that marks whether each is selected. The
 * list starts empty and is filled by updateData. A row tap marks that position as selected,
 * redraws every row, then passes the position to callback.
 */
package payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.binding7.ItemPayMethodBinding
import resources.ResourceIds
import app.model3.PayMethodItem

class PayMethodAdapter(
    private val callback: (Int) -> Unit,
) : RecyclerView.Adapter<PayMethodAdapter.ViewHolder>() {
    private val payMethods = mutableListOf<PayMethodItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPayMethodBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val payMethod = payMethods[position]
        holder.bind(payMethod)
        holder.binding.root.setOnClickListener {
            selectPayMethod(position)
            callback.invoke(position)
        }
    }

    /**
     * Clears every flag first so that only one item is selected. For example, tapping position 2
     * after position 0 leaves only item 2 true. Rebinding all rows repaints both the old and the
     * new choice.
     */
    private fun selectPayMethod(position: Int) {
        payMethods.forEach {
            it.selected = false
        }
        payMethods[position].selected = true
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = payMethods.size

    class ViewHolder(val binding: ItemPayMethodBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(payMethod: PayMethodItem) {
            ImageLoader.loadGifUrl(binding.icon, payMethod.icon)
            if (payMethod.selected) {
                binding.container.setBackgroundResource(ResourceIds.bgSelected)
            } else {
                binding.container.setBackgroundResource(ResourceIds.bgUnselected)
            }
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until updateData is called again.
     */
    fun updateData(data: List<PayMethodItem>) {
        payMethods.clear()
        payMethods.addAll(data)
        notifyDataSetChanged()
    }
}

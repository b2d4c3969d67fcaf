/*
 * Shows a fixed list of strings, one SingleTextBinding row each. The list is given at construction
 * and the adapter never changes it.
 */
package rank.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import feature.binding.SingleTextBinding

class TagAdapter(private val data: List<String>) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {
    /**
     * Holds one inflated row. Binding only sets its title text, so a rebind just replaces that
     * text.
     */
    class TagViewHolder(val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun binding(data: String) {
            binding.titleText.text = data
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.binding(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            SingleTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}

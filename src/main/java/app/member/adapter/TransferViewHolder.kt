/*
 * Wraps an inflated transfer row binding. create inflates it from the parent's context with attach
 * set to false, because RecyclerView attaches rows itself.
 */
package app.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.StateDetailBinding

class TransferViewHolder(
    val binding: StateDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): TransferViewHolder {
            val binding = StateDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TransferViewHolder(binding)
        }
    }
}

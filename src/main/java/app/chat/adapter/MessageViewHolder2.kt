/*
 * Wraps an inflated TextBindingBase in a plain RecyclerView holder that has no bind method;
 * callers create it through Factory.create and set its views themselves through getBinding.
 */
package app.chat.adapter

import app.databinding.TextBindingBase
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MessageViewHolder2(
    private val binding: TextBindingBase
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        fun create(parent: ViewGroup): MessageViewHolder2 {
            val binding = TextBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageViewHolder2(binding)
        }
    }

    fun getBinding(): TextBindingBase = binding
}

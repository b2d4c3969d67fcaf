/*
 * Holds the ViewBindingBase for one post row. create inflates it with the parent's layout params
 * but leaves attaching it to RecyclerView.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ViewBindingBase

class PostViewHolder(val binding: ViewBindingBase) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): PostViewHolder = ViewBindingBase
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run(::PostViewHolder)
    }
}

/*
 * Wraps the SignDayItemBinding layout under the GiftItemBinding alias. create inflates it without
 * attaching it and takes a nullable parent.
 */
package member.mine.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.SignDayItemBinding as GiftItemBinding

/**
 * 礼物项 ViewHolder
 */
class GiftViewHolder(val binding: GiftItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup?) = GiftViewHolder(
            GiftItemBinding.inflate(
                LayoutInflater.from(parent?.context), parent, false
            )
        )
    }
}

/*
 * Holds the inflated game row binding so the adapter can reach its views. create inflates the row
 * with the parent's layout params but leaves attaching to RecyclerView.
 */
package member.mine.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mine.databinding.GameItemBinding

class GameViewHolder(val binding: GameItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) = GameViewHolder(
            GameItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}

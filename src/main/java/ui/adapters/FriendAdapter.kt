/*
 * Shows friend avatars in a RecyclerView, binding each row's image to the avatar URL of the friend
 * at that position.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding5.SpacerImageBinding
import app.image.loadUrl
import app.model.Friend

class FriendAdapter(
    private val mContext: Context,
    private val friends: List<Friend>
) : RecyclerView.Adapter<FriendAdapter.FriendViewHolder>() {

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        // getOrNull keeps a stale position from throwing; the image loader then receives a null
        // URL.
        val bean = friends.getOrNull(position)
        holder.binding.imageView.loadUrl(bean?.avatarUrl)
    }

    override fun getItemCount(): Int {
        // Caps the list at four rows: with seven friends, only the first four are shown.
        return friends.size.coerceAtMost(4)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val binding = SpacerImageBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return FriendViewHolder(binding)
    }

    class FriendViewHolder(val binding: SpacerImageBinding) : RecyclerView.ViewHolder(binding.root)
}

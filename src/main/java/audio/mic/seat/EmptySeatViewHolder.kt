/*
 * Shows an empty seat's placeholder image and reports clicks to a weakly held listener with the
 * seat number and no member.
 */
package audio.mic.seat

import androidx.recyclerview.widget.RecyclerView
import app.binding.effects.ImageOverlayBinding
import app.live.click.ItemClickListener
import java.lang.ref.WeakReference

class EmptySeatViewHolder(private val binding: ImageOverlayBinding, listenerRef: WeakReference<ItemClickListener?>) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.contentDescription = "语音麦位"
        binding.root.setOnClickListener {
            // The seat number comes from the tag set in bind; a tag that does not parse as an
            // integer gives -1.
            val position = binding.root.tag.toString().toIntOrNull() ?: -1
            listenerRef.get()?.click(position, null)
        }
    }

    fun bind(seat: Int, resId: Int) {
        binding.root.tag = seat
        binding.backgroundImage.setImageResource(resId)
    }
}

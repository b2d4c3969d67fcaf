/*
 * Shows a fixed number of image slots over a list of URL strings; the slot count comes from the
 * constructor, not the list size. A slot whose URL isNullOrEmpty reports shows only the add
 * control. A filled slot shows the loaded image and a delete control. Add and delete taps go to
 * optional lambda callbacks.
 */
package app.image.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageStateBinding
import app.core2.setSafeClickListener
import app.image.loadUrl
import text.isNullOrEmpty

class MomentImageAdapter(
    private val mContext: Context,
    private val count: Int,
    private val mImages: List<String?>,
) : RecyclerView.Adapter<MomentImageAdapter.MomentImageViewHolder>() {
    private val inflater = LayoutInflater.from(mContext)

    /** 添加按钮事件回调，参数为当前item位置 */
    var onAddListener: ((Int) -> Unit)? = null

    /** 删除按钮事件回调，参数为当前item位置 */
    var onDeleteListener: ((Int) -> Unit)? = null

    /**
     * Independent of mImages; getOrNull gives positions past the list a null URL. Example: count 9
     * with 2 URLs binds positions 2 to 8 with null.
     */
    override fun getItemCount(): Int = count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MomentImageViewHolder {
        val binding = ImageStateBinding.inflate(inflater, parent, false)
        return MomentImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MomentImageViewHolder, position: Int) {
        val imgUrl = mImages.getOrNull(position)
        if (imgUrl.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the hidden views' layout space.
            holder.binding.avatarImage.visibility = View.INVISIBLE
            holder.binding.imageRight.visibility = View.INVISIBLE
            holder.binding.imageLeft.visibility = View.VISIBLE
        } else {
            holder.binding.avatarImage.visibility = View.VISIBLE
            holder.binding.imageRight.visibility = View.VISIBLE
            holder.binding.imageLeft.visibility = View.INVISIBLE
            holder.binding.avatarImage.loadUrl(imgUrl)
        }
        // Both listeners read bindingAdapterPosition at tap time, so they report the holder's
        // current position, or NO_POSITION (-1) if the item was removed and the layout has not
        // updated yet.
        holder.binding.imageLeft.setSafeClickListener {
            onAddListener?.invoke(holder.bindingAdapterPosition)
        }
        holder.binding.imageRight.setSafeClickListener {
            onDeleteListener?.invoke(holder.bindingAdapterPosition)
        }
    }

    class MomentImageViewHolder(val binding: ImageStateBinding) : RecyclerView.ViewHolder(binding.root)
}

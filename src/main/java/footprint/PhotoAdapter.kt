/*
 * Adapter for a photo wall: updatePhotos replaces the URL list and rebinds every row, and each row
 * loads its image and forwards photo, left and right clicks to the constructor callbacks, which do
 * any paging.
 */
package footprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import image.loadImage
import live.evaluate.DrawableIds
import app.res.primary.LayoutIds
import app.res.primary.ViewIds

/**
 * 照片墙适配器，处理图片点击及多图时的左右切换点击
 */
internal class PhotoAdapter constructor(
    private val onPhotoClickListener: (url: String) -> Unit,
    private val onLeftClick: () -> Unit,
    private val onRightClick: () -> Unit
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * Adapter-owned list; updatePhotos copies into it, so later edits to the caller's list have no
     * effect here.
     */
    private var photos: MutableList<String> = ArrayList()

    override fun getItemCount(): Int = photos.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.itemPhoto, parent, false)
        )
    }

    fun updatePhotos(photos: List<String>) {
        this.photos.clear()
        this.photos.addAll(photos)
        // A full refresh is needed because a change in photo count can change the arrow listeners
        // of every row.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bindPhoto(photos[position])
    }

    inner class PhotoViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val photoView: ImageView = itemView.findViewById<ImageView>(ViewIds.photo)
        private val leftButton: View = itemView.findViewById<View>(ViewIds.left)
        private val rightButton: View = itemView.findViewById<View>(ViewIds.right)

        fun bindPhoto(photoUrl: String) {
            photoView.loadImage(photoUrl, DrawableIds.photoPlaceholder)

            // Reads the list size at bind time; with a single photo the listeners are cleared so a
            // recycled row keeps no stale callback.
            if (photos.size > 1) {
                leftButton.setOnClickListener { onLeftClick() }
                rightButton.setOnClickListener { onRightClick() }
            } else {
                leftButton.setOnClickListener(null)
                rightButton.setOnClickListener(null)
            }
            photoView.setOnClickListener { onPhotoClickListener(photoUrl) }
        }
    }
}

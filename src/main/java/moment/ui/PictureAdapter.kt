/*
 * Shows the held bitmaps in a picker grid. While fewer than nine bitmaps are held, one extra
 * trailing slot appears with no bitmap. Each cell reports its actions to onPictureAction as
 * (action, position) through a WeakReference that every holder keeps.
 */
package moment.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImagesBinding
import java.lang.ref.WeakReference

class PictureAdapter(
    val pictures: MutableList<Bitmap> = mutableListOf(),
    private val onPictureAction: ((Int, Int) -> Unit)? = null
) : RecyclerView.Adapter<PictureViewHolder>() {

    fun addPictures(pictureList: List<Bitmap>?) {
        if (pictureList != null && pictureList.isNotEmpty()) {
            this.pictures.addAll(pictureList)
        }
        // Refreshes the grid even when pictureList is null or empty.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 3 pictures give 4 rows with an empty slot at position 3; 9 or more pictures
        // give no extra row.
        return if (pictures.size >= 9) pictures.size else (pictures.size + 1)
    }

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        // getOrNull returns null for the trailing extra slot.
        val bitmap = pictures.getOrNull(position)
        holder.bind(bitmap, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val binding = CardImagesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureViewHolder(binding, WeakReference(onPictureAction))
    }
}

/*
 * Shows a grid or list of member album images and reports taps back to the caller. The owner
 * passes a click callback at construction and pushes data through updateAlbums. Each bind loads
 * the row's imgUrl with a placeholder, and a tap hands that same URL to the callback.
 */
package app.album

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import live.evaluate.DrawableIds
import app.res.primary.LayoutIds
import app.res.primary.ViewIds
import com.obrovan.data.member_info.bean.MemberAlbumBean

/**
 * onImageClickListener receives the tapped item's image URL and is never called for items whose
 * imgUrl is null.
 */
class AlbumAdapter(private val onImageClickListener: (String) -> Unit) :
    RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {

    /**
     * Adapter-owned copy of the data; it changes only through updateAlbums, so callers' lists are
     * never held directly.
     */
    private val albums = mutableListOf<MemberAlbumBean>()

    override fun getItemCount(): Int = albums.size

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.bind(albums[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder =
        AlbumViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.albumItem, parent, false))

    inner class AlbumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView = itemView.findViewById<ImageView>(ViewIds.albumImage)

        fun bind(album: MemberAlbumBean) {
            ImageLoader.loadUrl(imageView, album.imgUrl, DrawableIds.albumPlaceholder)

            // The listener is set again on every bind because holders are reused across positions,
            // and each new listener captures the current album.
            itemView.setOnClickListener {
                album.imgUrl?.let {
                    onImageClickListener(it)
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, so even a one-item change rebinds all visible
     * holders; an empty list clears the view.
     */
    fun updateAlbums(albums: List<MemberAlbumBean>) {
        this.albums.clear()
        this.albums.addAll(albums)
        notifyDataSetChanged()
    }
}

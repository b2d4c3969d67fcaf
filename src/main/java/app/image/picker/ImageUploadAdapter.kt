/*
 * Backs a RecyclerView of picked media URIs plus an optional trailing add tile. The item count is
 * the URI count, plus one while neither video mode nor the upload lock is set and the list is
 * below maxCount. Binding shows the add tile for any position past the URI list. Other positions
 * show a video thumbnail or an image file loaded through Glide. Taps and removals go to the
 * ImageActionListener, and the adapter never edits the list itself, so list changes must come from
 * the caller.
 */
package app.image.picker

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image3.VideoThumbnails
import live.evaluate.DrawableIds
import app.log4.LoggerProvider
import app.res.primary.LayoutIds
import app.res.primary.ViewIds
import app.util2.isContextAlive
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import ui.click.DebouncedClickListener
import java.io.File

/**
 * 多图上传适配器
 */
class ImageUploadAdapter(
    private val context: Context,
    private val uris: ArrayList<Uri>?,
    private val maxCount: Int,
    private val listener: ImageActionListener?
) : RecyclerView.Adapter<ImageUploadAdapter.ImageViewHolder>() {

    private val tag = ImageUploadAdapter::class.java.simpleName

    /**
     * Item and remove callbacks receive the position the holder was bound with.
     */
    interface ImageActionListener {
        fun onItemClick(position: Int)
        fun onAddClick()
        fun onRemove(position: Int)
    }

    /**
     * While true, items show video thumbnails and the badge, and no add tile is counted; any
     * delete tap resets it.
     */
    private var videoMode: Boolean = false
    /**
     * While true, getItemCount leaves out the add tile.
     */
    private var uploadLocked: Boolean = false

    override fun getItemCount(): Int {
        val base = uris?.size ?: 0
        // Example with maxCount 9: 3 URIs give 4 items and 9 URIs give 9. A null list gives 1, the
        // add tile alone. In video mode, 3 URIs give 3.
        return if (videoMode || uploadLocked) {
            base
        } else if (base in 0 until maxCount) {
            base + 1
        } else {
            base
        }
    }

    fun isVideoMode(): Boolean = videoMode

    fun setVideoMode(value: Boolean) {
        videoMode = value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_feedback_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Positions at or past the URI count can only be the trailing add tile.
        if (position >= (uris?.size ?: 0)) {
            holder.deleteButton.visibility = View.GONE
            holder.thumbnail.setImageResource(DrawableIds.ic_add_image)
            holder.thumbnail.contentDescription = "上传新图片"
            holder.thumbnail.setOnClickListener {
                listener?.onAddClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            val imageUri = uris?.get(position) ?: return
            LoggerProvider.get().i(tag, "onBindViewHolder :: imageUri = $imageUri")
            holder.deleteButton.visibility = View.VISIBLE
            if (videoMode) {
                VideoThumbnails.loadVideoThumbnail(imageUri.path) { bitmap: Bitmap? ->
                    holder.thumbnail.setImageBitmap(bitmap)
                }
                holder.thumbnail.contentDescription = "已上传视频"
            } else if (context.isContextAlive()) {
                val path = imageUri.path
                // Clearing the pending request and the drawable first stops a recycled holder from
                // showing the previous item's image when this file is missing or empty.
                Glide.with(context).clear(holder.thumbnail)
                holder.thumbnail.setImageDrawable(null)
                if (path != null) {
                    val file = File(path)
                    // A missing or zero-length file leaves the thumbnail blank instead of starting
                    // a load.
                    if (file.exists() && file.length() > 0) {
                        Glide.with(context).load(file).into(holder.thumbnail)
                    }
                }
                holder.thumbnail.contentDescription = "已上传图片"
            }
            holder.thumbnail.setOnClickListener {
                listener?.onItemClick(position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // Set for every item, including the add tile, whose delete button is hidden.
        holder.deleteButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The description is chosen before video mode is cleared, so it reflects the mode
                // at the moment of deletion.
                if (isVideoMode()) {
                    holder.deleteButton.contentDescription = "已上传视频删除"
                } else {
                    holder.deleteButton.contentDescription = "已上传图片删除"
                }
                // Any deletion leaves video mode, so later binds show image tiles and count the
                // add tile again.
                setVideoMode(false)
                listener?.onRemove(position)
            }
        })

        // The badge follows the adapter-wide mode, not the individual URI.
        holder.videoBadge.visibility = if (videoMode) View.VISIBLE else View.GONE
    }

    /**
     * Looks up the thumbnail, badge and delete views once for each inflated item layout.
     */
    inner class ImageViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(ViewIds.iv_img)
        val videoBadge: ImageView = view.findViewById(ViewIds.iv_video)
        val deleteButton: View = view.findViewById(ViewIds.iv_delete)
    }
}

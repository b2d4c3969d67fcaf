/*
 * Shows picked media URIs as thumbnails, followed by a trailing add cell while there is room. Taps
 * on the add cell, a thumbnail or a remove button are forwarded to UploadActionListener with the
 * bound position. Add and thumbnail taps are also reported to Sensors Data click tracking. Callers
 * set isUploading and isReachedLimit and must refresh the adapter themselves.
 */
package app.ui.list

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.image3.VideoThumbnails
import app.util2.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import member.privileges.DrawableRes
import member.privileges.IdRes
import app.res.primary.LayoutIds
import member.privileges.MemberPrivilegesFlags
import ui.click.DebouncedClickListener
import java.io.File

class UploadImageAdapter(
    private val context: Context,
    private val uris: ArrayList<Uri?>?,
    private val maxCount: Int,
    private val listener: UploadActionListener?
) : RecyclerView.Adapter<UploadImageAdapter.ImageViewHolder>() {
    /**
     * When true, the add cell is hidden, thumbnails are loaded as video frames and the status icon
     * is shown; tapping a remove button sets it back to false.
     */
    var isUploading: Boolean = false
    var isReachedLimit: Boolean = false
    private val tag = UploadImageAdapter::class.java.simpleName
    interface UploadActionListener {
        fun onAddClick()
        fun onItemRemoved(position: Int)
        fun onItemClick(position: Int)
    }

    override fun getItemCount(): Int {
        // One extra cell for the add button while below the limit
        val count = uris?.size ?: 0
        // With maxCount 9, three URIs give 4 cells and nine give 9. Null uris count as 0, giving
        // one add cell when maxCount is above 0.
        if (isUploading || isReachedLimit || count !in 0..<maxCount) {
            return count
        }
        return count + 1
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The only position past the list is the single add cell appended by getItemCount.
        if (position >= (uris?.size ?: 0)) {
            holder.removeButton.visibility = View.GONE
            holder.thumbnail.setImageResource(DrawableRes.g)
            holder.thumbnail.contentDescription = "上传新图片"
            holder.thumbnail.setOnClickListener { onAddClick(it) }
        } else {
            val imageUri: Uri? = uris?.get(position)
            // A null entry ends binding here, so the remove and status setup below is not reached
            // for that cell.
            imageUri ?: return
            MemberPrivilegesFlags.memberPrivilegesFlag
                .i(tag, "onBindViewHolder :: imageUri = $imageUri")
            holder.removeButton.visibility = View.VISIBLE

            if (isUploading) {
                VideoThumbnails.loadVideoThumbnail(imageUri.path) { holder.thumbnail.setImageBitmap(it) }
                holder.thumbnail.contentDescription = "已上传视频"
            } else if (AppUtils.isContextAlive(context)) {
                var payload: File? = null
                // An image is loaded only from an existing, non-empty file at the URI path;
                // otherwise the thumbnail is left unchanged.
                imageUri.path?.let {
                    File(it).also { file ->
                        if (file.exists() && file.length() > 0) {
                            payload = file
                        }
                    }
                }
                payload?.let { realPicPath ->
                    ImageLoader.loadGifFile(holder.thumbnail, realPicPath)
                }
                holder.thumbnail.contentDescription = "已上传图片"
            }
            // Tapping a media thumbnail reports onItemClick with the position captured at bind
            // time.
            holder.thumbnail.setOnClickListener { onRemoveClick(position, it) }
        }

        // This listener is also set on the add cell, where the button is hidden. Removing the URI
        // from the list is left to the listener.
        holder.removeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (isUploading) {
                    holder.removeButton.contentDescription = "已上传视频删除"
                } else {
                    holder.removeButton.contentDescription = "已上传图片删除"
                }
                isUploading = false
                listener?.onItemRemoved(position)
            }
        })

        holder.statusIcon.visibility = if (isUploading) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view: View = LayoutInflater.from(context).inflate(LayoutIds.J, parent, false)
        return ImageViewHolder(view)
    }

    inner class ImageViewHolder(
        private val view: View
    ) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(IdRes.z)
        val statusIcon: ImageView = view.findViewById(IdRes.Z0)
        val removeButton: View = view.findViewById(IdRes.y)
    }

    /**
     * Marked for Sensors Data instrumentation; the click is tracked after the listener has been
     * notified.
     */
    @SensorsDataInstrumented
    private fun onAddClick(view: View) {
        listener?.onAddClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRemoveClick(position: Int, view: View) {
        listener?.onItemClick(position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

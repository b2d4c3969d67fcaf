/*
 * Displays picked media files as RecyclerView cells. While there is room and no upload is flagged,
 * it appends one extra cell that asks the listener to add more. Item positions index into the
 * given URI list, and any position at or past its size is the add cell. The uploading flag is
 * shared by counting and binding: it hides the add cell, loads items as video thumbnails and shows
 * the badge. A delete tap clears the flag before reporting the position.
 */
package com.jalralio.member_mine.ui.feedback

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ui.click.DebouncedClickListener
import app.image.ImageLoader
import log.Logger as LoggerFactory
import live.evaluate.DrawableIds
import app.res.primary.LayoutIds
import app.res.primary.ViewIds
import app.util2.isContextAlive
import app.image3.VideoThumbnails
import java.io.File

/**
 * FeedbackImageAdapter
 *
 * RecyclerView 适配器，管理已选图片或视频，数量未达上限时展示添加按钮。
 */
class FeedbackImageAdapter(
    private val context: Context,
    private val imageUris: ArrayList<Uri>?,
    private val maxCount: Int,
    private val listener: ImageActionListener?
) : RecyclerView.Adapter<FeedbackImageAdapter.ImageViewHolder>() {

    private var uploading = false
    /**
     * When true, getItemCount drops the add cell, just as it does while uploading.
     */
    private var limitReached = false

    private val tag = FeedbackImageAdapter::class.java.simpleName

    interface ImageActionListener {
        fun onAddRequested()
        fun onRemoveClick(position: Int)
        fun onPreviewClick(position: Int)
    }

    fun isUploading(): Boolean = uploading

    fun setUploading(value: Boolean) {
        uploading = value
    }

    /**
     * Counts only the picked files, unlike getItemCount, which may include the add cell.
     */
    fun getImageCount(): Int = imageUris?.size ?: 0

    override fun getItemCount(): Int {
        val count = imageUris?.size ?: 0
        if (uploading || limitReached) {
            return count
        }
        // With maxCount 3, two files give 3 cells, the last being the add cell, while three files
        // give 3 cells and no add cell.
        return if (count in 0 until maxCount) count + 1 else count
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.item_feedback_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val count = imageUris?.size ?: 0
        if (position >= count) {
            holder.deleteView.visibility = View.GONE
            holder.imageView.setImageResource(DrawableIds.ic_add_image)
            holder.imageView.contentDescription = "上传新图片"
            holder.imageView.setOnClickListener {
                listener?.onAddRequested()
            }
        } else {
            // A null list returns here without binding a picked item.
            val uri = imageUris?.get(position) ?: return
            LoggerFactory.getLogger().i(tag, "onBindViewHolder :: imageUri = $uri")
            holder.deleteView.visibility = View.VISIBLE
            if (uploading) {
                VideoThumbnails.loadVideoThumbnail(uri.path) {
                    holder.imageView.setImageBitmap(it)
                }
                holder.imageView.contentDescription = "已上传视频"
            } else if (isContextAlive(context)) {
                val path = uri.path
                if (path != null) {
                    val file = File(path)
                    if (file.exists() && file.length() > 0) {
                        ImageLoader.loadFile(holder.imageView, file)
                    }
                }
                holder.imageView.contentDescription = "已上传图片"
            }
            // The position is captured at bind time, so the callback reports the index this holder
            // was bound at.
            holder.imageView.setOnClickListener { listener?.onPreviewClick(position) }
        }

        holder.deleteView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (isUploading()) {
                    holder.deleteView.contentDescription = "已上传视频删除"
                } else {
                    holder.deleteView.contentDescription = "已上传图片删除"
                }
                // Cleared before the callback, so the next rebind counts the add cell again and
                // loads images rather than thumbnails.
                uploading = false
                listener?.onRemoveClick(position)
            }
        })
        holder.badgeView.visibility = if (uploading) View.VISIBLE else View.GONE
    }

    inner class ImageViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(ViewIds.iv_img)
        val badgeView: ImageView = view.findViewById(ViewIds.iv_video)
        val deleteView: View = view.findViewById(ViewIds.iv_delete)
    }
}

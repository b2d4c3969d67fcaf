package com.luck.picture.lib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Stands in for the customised PictureSelector helper `MediaSelectUtil` (not in the served
 * PictureSelector build): only the members called are here. The gallery shows its pictures through the app's image
 * loader, Glide, and hands each picked photo on as a file of the app's own (compressed, or copied when small), which
 * its callers read as the compressed path: the gallery's own path is a media-store address that no caller can open.
 */
object MediaSelectUtil {

    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context, url: String, imageView: ImageView,
            longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
        ) {
            loadImage(context, url, imageView)
            callback?.onHideLoading()
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) = loadImage(context, url, imageView)
    }

    @JvmStatic
    fun initialize(context: Context) = Unit

    /**
     * Opens the served PictureSelector gallery for photos and videos, at most [maxSelectNum] of them, with
     * its own camera entry when [isCamera]; the result comes back to [activity] under [requestCode]. The
     * served gallery has no hook for a camera click, so [onCameraClick] is not called.
     */
    @JvmStatic
    fun selectPhotoAndVideos(
        activity: Activity,
        requestCode: Int,
        maxSelectNum: Int,
        isCamera: Boolean,
        onCameraClick: (Activity) -> Boolean = { false }
    ) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofAll()).imageEngine(GlideEngine)
            .maxSelectNum(maxSelectNum).isCamera(isCamera).isCompress(true).forResult(requestCode)
    }

    /** As [selectPhotoAndVideos], for photos only, with the gallery's camera entry. */
    @JvmStatic
    fun selectPhotos(activity: Activity, requestCode: Int, maxSelectNum: Int, onCameraClick: (Activity) -> Boolean) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine)
            .maxSelectNum(maxSelectNum).isCamera(true).isCompress(true).forResult(requestCode)
    }

    /** The files of the pictures the gallery handed back in [data]. */
    @JvmStatic
    fun getSelectedImages(data: Intent?): List<String> = data?.let { result ->
        PictureSelector.obtainMultipleResult(result).mapNotNull { if (it.isCompressed) it.compressPath else it.realPath ?: it.path }
    } ?: emptyList()

    /** As [selectPhotoAndVideos], with the result coming back to [fragment] (the chat's input bar). */
    @JvmStatic
    fun selectPhotoAndVideos(
        fragment: Fragment,
        videoRequestCode: Int,
        maxCount: Int,
        needCamera: Boolean,
        onCameraClick: (Activity) -> Boolean
    ) {
        PictureSelector.create(fragment).openGallery(PictureMimeType.ofAll()).imageEngine(GlideEngine)
            .maxSelectNum(maxCount).isCamera(needCamera).isCompress(true).forResult(videoRequestCode)
    }

    /** The path of the video the gallery handed back in [data], or null when none was picked. */
    @JvmStatic
    fun getSelectedVideo(data: Intent?): String? =
        data?.let { result -> PictureSelector.obtainMultipleResult(result).firstOrNull { it.mimeType?.startsWith("video") == true } }
            ?.let { it.realPath ?: it.path }
}

/*
 * Opens the UI kit's preview and crop screens by packing the arguments into explicit intents. The
 * crop path flattens a CropRequest into extras and starts the screen for a result.
 */
package media.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obrovan.core.uikit.component.UiKitMediaCropActivity
import com.obrovan.core.uikit.component.UiKitMediaPreviewActivity

class MediaPreviewLauncherImpl : MediaPreviewLauncher {

    override fun previewImages(context: Context, position: Int, vararg imageUrls: String) {
        val intent = Intent(context, UiKitMediaPreviewActivity::class.java).apply {
            // putStringArrayListExtra takes an ArrayList, so the vararg array is copied into one.
            putStringArrayListExtra("imgList", ArrayList(imageUrls.toList()))
            putExtra("position", position)
        }
        context.startActivity(intent)
    }

    override fun previewVideo(context: Context, videoPath: String) {
        val intent = Intent(context, UiKitMediaPreviewActivity::class.java).apply {
            putExtra("video_path", videoPath)
        }
        context.startActivity(intent)
    }

    override fun cropImage(
        activity: Activity,
        requestCode: Int,
        request: CropRequest
    ) {
        val intent = buildCropIntent(activity, request)
        // The result comes back to this activity's onActivityResult tagged with requestCode, and
        // the deprecation warning for this older API is suppressed.
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * The receiver must read each key with the type written here: aspect as Float, max_file_size
     * as Long, the enable flags as Boolean, and the rest as Int or String.
     */
    private fun buildCropIntent(context: Context, request: CropRequest): Intent {
        return Intent(context, UiKitMediaCropActivity::class.java).apply {
            putExtra("input_uri", request.inputUri)
            putExtra("output_uri", request.outputUri)
            putExtra("format", request.format)
            putExtra("quality", request.quality)
            putExtra("aspect", request.aspect)
            putExtra("max_width", request.maxWidth)
            putExtra("max_height", request.maxHeight)
            putExtra("max_file_size", request.maxFileSize)
            putExtra("enable_rotate", request.enableRotate)
            putExtra("enable_scale", request.enableScale)
        }
    }
}

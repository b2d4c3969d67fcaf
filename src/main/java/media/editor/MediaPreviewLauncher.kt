/*
 * Contract for opening image or video preview screens and for starting a crop screen whose result
 * returns under requestCode.
 */
package media.editor

import android.app.Activity
import android.content.Context

interface MediaPreviewLauncher {
    fun previewImages(context: Context, position: Int, vararg imageUrls: String)

    fun cropImage(
        activity: Activity,
        requestCode: Int,
        request: CropRequest//构建CropRequest
    )

    fun previewVideo(context: Context, videoPath: String)
}

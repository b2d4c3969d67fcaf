package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.File

/**
 * File helpers of the exclusive-space publisher: the video to upload, image format and sizes, and upload names.
 */
object FileToolUtils {

    private var videoSize = 0L

    /** (true, the path to upload) for an existing video, else (false, the message to show). */
    fun compressVideo(path: String): Pair<Boolean, String> {
        val file = File(path)
        if (!file.exists() || file.length() <= 0) return Pair(false, "Video not found")
        videoSize = file.length()
        return Pair(true, path)
    }

    /** Size in bytes of the last video passed to [compressVideo]. */
    fun getVideoSize(): Long = videoSize

    /** Writes a JPEG copy beside the image ("a.webp" gives "a.jpg"). */
    fun convertToJpg(path: String): File {
        val file = File(path.substringBeforeLast('.') + ".jpg")
        BitmapFactory.decodeFile(path)?.let { bitmap ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        return file
    }

    /** Appends the image's {width, height}. */
    fun addImageSize(path: String, sizes: JsonArray) {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        sizes.add(JsonObject().apply {
            addProperty("width", options.outWidth)
            addProperty("height", options.outHeight)
        })
    }

    /** Whether the picked file is a video, by its extension. */
    fun isVideoFile(path: String?): Boolean =
        path?.substringAfterLast('.', "")?.lowercase() in setOf("mp4", "mov", "3gp", "mkv", "webm", "avi")

    /** The file name with each character outside ASCII replaced, as an upload form name must be. */
    fun replaceChineseFileName(name: String): String = name.map { if (it.code < 128) it else '_' }.joinToString("")
}

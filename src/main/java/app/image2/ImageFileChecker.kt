/*
 * Decides whether a path names an image: first by its lowercase extension against a fixed list,
 * then, for anything not listed, by whether the platform MIME map maps the extension to a type
 * containing "image".
 */
package app.image2

import android.webkit.MimeTypeMap
import java.io.File

object ImageFileChecker {

    private val imageExtensions = listOf(
        "jpg", "jpeg", "png", "bmp", "icon", "webp", "heic", "avif", "raw"
    )

    /**
     * 图片文件检测(通过后缀或者MimeType判断)
     *
     * @param imagePath 图片文件路径
     * @return true-图片文件 false-非图片文件
     */
    fun isImageFile(imagePath: String?): Boolean {
        if (imagePath.isNullOrBlank()) return false

        if (imageExtensions.contains(File(imagePath).extension.lowercase())) return true

        //扩展名判断可能存在漏项导致误判，补充判断MimeType
        try {
            // Parses the path as a URL, so it can give a different extension than File.extension
            // did; an unknown extension gives a null MIME and so false.
            val extension = MimeTypeMap.getFileExtensionFromUrl(imagePath)
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return mime != null && mime.contains("image")
        } catch (e: Exception) {
            return false
        }
    }
}

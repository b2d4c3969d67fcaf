/*
 * Writes a bitmap as a JPEG thumbnail into the cache's image directory and returns its absolute
 * path, or null when the bitmap is null or any step throws.
 */
package app.message.cache

import android.graphics.Bitmap
import app.cache2.CacheDirectory
import com.obrovan.base.util.utils.FileUtil
import java.io.File
import java.io.FileOutputStream

object BitmapSaver {
    fun saveThumbnail(bitmap: Bitmap?): String? {
        if (bitmap == null) return null

        return try {
            val dirPath = CacheDirectory.dirForType("image")?.absolutePath
            FileUtil.d(dirPath)

            val fileName = "thumb_${System.currentTimeMillis()}.jpg"
            val file = File(dirPath, fileName)

            // use closes the stream even when compress throws; the image is encoded at quality 90
            // of 100.
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }

            file.absolutePath
        } catch (e: Exception) {
            // A failure is only printed, and the caller gets null, the same result as for a null
            // bitmap.
            e.printStackTrace()
            null
        }
    }
}

package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.File
import java.io.FileOutputStream

/** File helpers of the H5 file chooser: external storage, output paths and picture compression. */
object RedPacketSendApi {
    private const val MAX_SIDE = 1280

    @JvmStatic
    fun hasSdCard(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /** Makes the folder that [path] is written into. */
    @JvmStatic
    fun preparePath(path: String?) {
        path?.let { File(it).parentFile?.mkdirs() }
    }

    /** Removes an earlier file at [path], so the new output starts empty. */
    @JvmStatic
    fun cleanPath(path: String?) {
        path?.let { File(it).delete() }
        preparePath(path)
    }

    /**
     * Writes [srcPath] scaled to at most MAX_SIDE pixels a side as a JPEG at [destPath] and returns that file;
     * a source that is no picture (a video) or no destination returns the source itself.
     */
    @JvmStatic
    fun compressPicture(srcPath: String, destPath: String?): File? {
        val source = File(srcPath)
        if (destPath == null) return source
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(srcPath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return source
        var sample = 1
        while ((maxOf(bounds.outWidth, bounds.outHeight) + sample - 1) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(srcPath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return source
        val dest = File(destPath)
        dest.parentFile?.mkdirs()
        FileOutputStream(dest).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        bitmap.recycle()
        return dest
    }
}

/*
 * Compresses an image in two decoding passes. The first reads only the bounds and picks a
 * power-of-two sample size; the second decodes at that size, and an exact scale then fits the
 * image within maxWidth by maxHeight without changing its aspect ratio. The builder setters return
 * this and must be called before compressFile.
 */
package compressor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/** Scales an image down to fit the given bounds and writes it in the given format and quality. */
class ImageCompressor(private val context: Context) {
    private var maxWidth = 612
    private var maxHeight = 816
    private var quality = 80
    private var format = Bitmap.CompressFormat.JPEG
    private var outputDir: String? = null

    fun maxWidth(value: Int) = apply { maxWidth = value }
    fun maxHeight(value: Int) = apply { maxHeight = value }
    fun quality(value: Int) = apply { quality = value }
    fun format(value: Bitmap.CompressFormat) = apply { format = value }
    fun outputDir(value: String?) = apply { outputDir = value }

    /** The compressed copy of [file], or null when it can't be decoded. */
    fun compressFile(file: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        var sample = 1
        // The sample doubles only while halving again keeps both sides at or above the limits.
        // Example: 4000x3000 with 612x816 gives sample 2, since a further halving would make the
        // height 750, below 816. If the bounds can't be read, the sizes are negative, the loop
        // doesn't run and the decode below returns null.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return null
        // This is capped at 1, so small images are never enlarged. In the example, min(1,
        // 612/2000, 816/1500) = 0.306 turns 2000x1500 into 612x459.
        val scale = minOf(1f, maxWidth / bitmap.width.toFloat(), maxHeight / bitmap.height.toFloat())
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else bitmap
        // Without an outputDir the app's cache directory is used; mkdirs creates the directory if
        // needed.
        val dir = File(outputDir ?: context.cacheDir.path).apply { mkdirs() }
        // Any format other than PNG or JPEG, such as the WEBP variants, gets the webp extension.
        val extension = when (format) {
            Bitmap.CompressFormat.PNG -> "png"
            Bitmap.CompressFormat.JPEG -> "jpg"
            else -> "webp"
        }
        // The name depends only on the source's base name, so compressing the same file again
        // overwrites the earlier output.
        val output = File(dir, "${file.nameWithoutExtension}_compressed.$extension")
        // PNG is lossless, so quality only affects the other formats; use closes the stream even
        // if compress fails.
        output.outputStream().use { scaled.compress(format, quality, it) }
        return output
    }
}

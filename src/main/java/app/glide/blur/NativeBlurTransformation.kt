package app.glide.blur

import android.content.Context
import android.graphics.Bitmap
import app.image3.BitmapBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the decoded bitmap by [radius] with BitmapBlur. When the blur
 * gives no bitmap, the decoded one is kept.
 */
class NativeBlurTransformation(
    context: Context,
    private val radius: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return BitmapBlur.blur(toTransform, radius) ?: toTransform
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is NativeBlurTransformation && other.radius == radius

    override fun hashCode(): Int = ID.hashCode() * 31 + radius.hashCode()

    private companion object {
        const val ID = "app.glide.blur.NativeBlurTransformation"
    }
}

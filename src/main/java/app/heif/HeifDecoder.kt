/*
 * Glide ResourceDecoder that turns a ByteBuffer of image bytes into a Bitmap through HeifNative
 * calls, then wraps it as a BitmapResource tied to the bitmap pool.
 */
package app.heif

import T6.Options
import T6.ResourceDecoder
import V6.BitmapPool
import android.graphics.Bitmap
import b7.BitmapResource
import com.aliyun.libheif.HeifInfo
import com.aliyun.libheif.HeifNative
import com.aliyun.libheif.HeifSize
import com.bumptech.glide.load.engine.Resource
import m7.ByteBufferUtil
import m7.Preconditions
import java.nio.ByteBuffer

/**
 * 自定义实现Heif解码逻辑
 */
class HeifDecoder(
    bitmapPool:BitmapPool
):ResourceDecoder<ByteBuffer, Bitmap>{

    private val bitmapPool: BitmapPool = Preconditions.checkNotNull(bitmapPool)

    override fun handles(
        source: ByteBuffer,
        options: Options
    ): Boolean {
        // The buffer is copied to a byte array, and the Boolean from HeifNative decides whether
        // this decoder is used.
        val bytes = ByteBufferUtil.toBytes(source)
        return HeifNative.a.b(bytes.size, bytes)
    }

    override fun decode(
        source: ByteBuffer,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Bitmap>? {
        val bytes = ByteBufferUtil.toBytes(source)

        val info = HeifInfo()
        HeifNative.a.a(info,bytes.size,bytes)
        // Only the first frame's size is read, and it sets the bitmap dimensions below.
        val size = info.frameList[0] as HeifSize

        // ARGB_8888 takes 4 bytes per pixel, so a 1000 x 800 frame needs 3,200,000 bytes.
        val bitmap = Bitmap.createBitmap(size.b(),size.a(),Bitmap.Config.ARGB_8888)
        HeifNative.a.c(bytes.size.toLong(),bytes,bitmap)

        return BitmapResource.obtain(bitmap, bitmapPool)
    }
}

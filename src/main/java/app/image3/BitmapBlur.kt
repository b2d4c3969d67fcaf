/*
 * Blurs a bitmap by API level: Android 12 (API 31) and later use a GPU render pipeline, and older
 * versions hand the work to NativeRenderToolkit. On the GPU path the source is recorded into a
 * RenderNode that carries a blur RenderEffect. A HardwareRenderer draws that node into an
 * ImageReader surface, and the resulting HardwareBuffer is wrapped as a Bitmap. Any failure on
 * that path is logged and yields null.
 */
package app.image3

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.Image
import android.media.ImageReader
import android.os.Build
import com.obrovan.base.media.util.NativeRenderToolkit
import media.sdk.logger

object BitmapBlur {

    private val tag = BitmapBlur::class.java.simpleName

    @JvmStatic
    fun blur(source: Bitmap, radius: Float): Bitmap? {
        return if (Build.VERSION.SDK_INT >= 31) blurApi31(source, radius)
        else blurLegacy(source, radius)
    }

    @SuppressLint("WrongConstant")
    private fun blurApi31(source: Bitmap, radius: Float): Bitmap? {
        var bitmap: Bitmap? = null
        var reader: ImageReader? = null
        var node: RenderNode? = null
        var renderer: HardwareRenderer? = null
        var image: Image? = null
        try {
            // The reader matches the source size and holds at most one image. The usage flags let
            // the GPU both render into the buffer and later sample it as a bitmap.
            reader = ImageReader.newInstance(
                source.width,
                source.height,
                PixelFormat.RGBA_8888,
                1,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT
            )
            node = RenderNode("BlurEffect")
            renderer = HardwareRenderer()
            // The renderer must target the reader's surface and use the node as its root before
            // anything is drawn.
            renderer.setSurface(reader.surface)
            renderer.setContentRoot(node)
            node.setPosition(0, 0, reader.width, reader.height)

            // MIRROR tiling makes the blur sample reflected pixels at the edges instead of
            // transparent ones.
            val blurEffect = RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.MIRROR)
            node.setRenderEffect(blurEffect)
            val canvas = node.beginRecording()
            canvas.drawBitmap(source, 0f, 0f, null)
            node.endRecording()

            // Waiting for present blocks until the frame reaches the reader, so the image can be
            // acquired right after this returns.
            renderer
                .createRenderRequest()
                .setWaitForPresent(true)
                .syncAndDraw()

            image = reader.acquireNextImage() ?: throw RuntimeException("No Image")
            val buffer = image.hardwareBuffer ?: throw RuntimeException("No HardwareBuffer")
            // The result is a hardware bitmap backed by the rendered buffer. Passing a null color
            // space means sRGB is used.
            bitmap = Bitmap.wrapHardwareBuffer(buffer, null)
                ?: throw RuntimeException("Create Bitmap Failed")
        } catch (e: Exception) {
            logger.logThrowable(tag, e, "blurApi31 :: blur failed")
        } finally {
            // Cleanup checks each object for null, because an exception may occur before later
            // objects are created.
            image?.close()
            renderer?.destroy()
            node?.discardDisplayList()
            reader?.close()
        }
        return bitmap
    }

    private fun blurLegacy(source: Bitmap, radius: Float): Bitmap? {
        // The radius is truncated to an integer, so 7.9 becomes 7.
        return NativeRenderToolkit.blur(source, radius.toInt())
    }


}

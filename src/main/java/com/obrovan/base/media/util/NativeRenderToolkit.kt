package com.obrovan.base.media.util

import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * NativeRenderToolkit implement rendering tool box using NDK
 */
@Keep
object NativeRenderToolkit {

    private const val externalName = "NativeRender Toolkit"

    private var nativeHandle: Long = 0

    /**
     * Runs once, on first access to the object; if the library fails to load, that first access
     * fails.
     */
    init {
        System.loadLibrary("NativeRenderCompat")
        // This handle is created only here, so after shutdown() it stays 0 for the rest of the
        // process.
        nativeHandle = createNative()
    }

    /**
     * Blurs an ARGB_8888 bitmap in native code and returns a new bitmap with the result.
     *
     * @param inputBitmap The source bitmap.
     * @param radius The blur radius, from 1 to 25.
     * @param range2d Range to be processed.
     */
    @JvmOverloads
    fun blur(inputBitmap : Bitmap,
             radius: Int = 5,
             range2d: Range2d? = null): Bitmap {
        validateBitmap("blur", inputBitmap)
        // 1 until 26 accepts 1 through 25 inclusive.
        require(radius in 1 until 26) { "$externalName blur. The radius should be between 1 and 25. $radius provided."}
        validateRestriction("blur", inputBitmap.width, inputBitmap.height, range2d)
        // The output has the input's width, height and config, which validateBitmap has limited to
        // ARGB_8888 or ALPHA_8.
        val outputBitmap = createCompatibleBitmap(inputBitmap)

        nativeBlurBitmap(nativeHandle, inputBitmap, outputBitmap, radius, range2d)

        return outputBitmap
    }

    /**
     * A violent method to create an empty Bitmap matching inputBitmap.
     */
    internal fun createCompatibleBitmap(inputBitmap: Bitmap): Bitmap {
        return Bitmap.createBitmap(inputBitmap.width, inputBitmap.height, inputBitmap.config)
    }

    /**
     * The release can be called but it's not mandatory.
     */
    fun shutdown() {
        // The handle is passed to destroyNative before it is zeroed.
        destroyNative(nativeHandle)
        nativeHandle = 0
    }

    /**
     * Verifies that the supplied bitmap to the filter is properly formatted for this filter - the
     * @param function is used to identify the filter in the errors.
     * @param inputBitmap is the input Bitmap.
     * @param allowAlpha8Format alpha8 is supported on every filter except convolution.
     */
    internal fun validateBitmap(function: String, inputBitmap: Bitmap, allowAlpha8Format: Boolean = true) {
        if (allowAlpha8Format) {
            require(inputBitmap.config == Bitmap.Config.ARGB_8888 || inputBitmap.config == Bitmap.Config.ALPHA_8) {
                "$externalName. $function supports only ARGB_8888 and ALPHA_8 bitmaps. ${inputBitmap.config} provided."
            }
        } else {
            require(inputBitmap.config == Bitmap.Config.ARGB_8888) {
                "$externalName. $function supports only ARGB_8888. ${inputBitmap.config} provided."
            }
        }
        // Rows must have no padding: a 100-pixel-wide ARGB_8888 bitmap needs rowBytes of exactly
        // 400.
        require(inputBitmap.width * vectorSize(inputBitmap) == inputBitmap.rowBytes) {
            "$externalName $function. Only bitmaps with rowSize equal to the width * vectorSize are currently supported. Provided were rowBytes=${inputBitmap.rowBytes}, width={${inputBitmap.width}, and vectorSize=${vectorSize(inputBitmap)}."
        }
    }

    /**
     * Validation hook for a range2d on an image of the given size; no restriction is checked at present.
     *
     * @param tag The name of the filter for the error message
     * @param width The image's width
     * @param height The image's height
     * @param range2d the range passed for jni layer
     */
    internal fun validateRestriction(@Suppress("UNUSED_PARAMETER") tag: String,
                                             width: Int,
                                             height: Int,
                                             range2d: Range2d? = null) {
    }

    /**
     * Validation hook for a range2d on the given bitmap, using its width and height.
     *
     * @param tag The name of the filter for the error message
     * @param bitmap The source bitmap
     * @param range2d the range passed for jni layer
     */
    internal fun validateRestriction(tag: String,
                                             bitmap: Bitmap,
                                             range2d: Range2d? = null) {
        validateRestriction(tag, bitmap.width, bitmap.height, range2d)
    }

    /** Returns the Vector size of ARGB_8888 or ALPHA_8 Bitmap formats. */
    internal fun vectorSize(bitmap: Bitmap) = when (bitmap.config) {
        // Bytes per pixel: four channels for ARGB_8888, a single alpha byte for ALPHA_8.
        Bitmap.Config.ARGB_8888 -> 4
        Bitmap.Config.ALPHA_8 -> 1
        else -> throw IllegalArgumentException("$externalName. Only ARGB_8888 and ALPHA_8 Bitmap are supported.")
    }

    /**
     * Blurs raw pixel data in native code and returns a new array with the result.
     *
     * @param inputArray The array with the source values.
     * @param vectorSize The vector size (1 or 4)
     * @param width The image's width.
     * @param height The image's height.
     * @param radius The blur radius, from 1 to 25.
     * @param range2d The range to be processed.
     */
    @JvmOverloads
    fun blur(inputArray: ByteArray,
             vectorSize: Int,
             width: Int,
             height: Int,
             radius: Int = 5,
             range2d: Range2d? = null): ByteArray {
        // 1 and 4 match the ALPHA_8 and ARGB_8888 layouts used by the bitmap overload.
        require(vectorSize == 1 || vectorSize == 4) { "$externalName blur. The vectorSize should be 1 or 4. $vectorSize provided."}
        // A 640x480 image with vectorSize 4 needs at least 1,228,800 bytes; larger arrays are
        // accepted.
        require(inputArray.size >= (width * height * vectorSize)) {"$externalName blur. inputArray is too small for the given dimensions. $width*$height*$vectorSize < ${inputArray.size}."}
        require(radius in 1 until 26) { "$externalName blur. The radius should be between 1 and 25. $radius provided."}
        validateRestriction("blur", width, height, range2d)

        // Sized from inputArray rather than width * height * vectorSize, so any extra trailing
        // bytes get a slot in the output too.
        val outputArray = ByteArray(inputArray.size)
        nativeBlur(nativeHandle, inputArray, vectorSize, width, height, radius, outputArray, range2d)
        return outputArray
    }

    private external fun createNative() : Long

    private external fun destroyNative(handle: Long)

    @Suppress("LongParameterList")
    private external fun nativeBlur(handle: Long,
                                    inputArray: ByteArray,
                                    vectorSize: Int,
                                    width: Int,
                                    height: Int,
                                    radius: Int,
                                    outputArray: ByteArray,
                                    range: Range2d?)

    @Suppress("LongParameterList")
    private external fun nativeBlurBitmap(handle: Long,
                                          inputBitmap : Bitmap,
                                          outputBitmap : Bitmap,
                                          radius: Int,
                                          range: Range2d?)
}

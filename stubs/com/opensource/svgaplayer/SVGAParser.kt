// Stand-in for the SVGA player library (com.opensource.svgaplayer), which no registry serves.
// It reads the source (asset, stream) but decodes no frames: a readable source completes with an
// empty entity, a missing asset reports an error; results are posted on the main thread. A URL is
// not fetched.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import java.io.InputStream
import java.net.URL

class SVGAParser(context: Context?) {
    private val context: Context? = context?.applicationContext ?: context
    private val main = Handler(Looper.getMainLooper())

    /** The code passes the view the animation plays in; its context is used. */
    constructor(view: View) : this(view.context)

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError(msg: String)
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val exists = try {
            context?.assets?.open(name)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
        if (exists) complete(callback) else main.post { callback?.onError("asset not found: $name") }
    }

    @JvmOverloads
    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = true
    ) {
        if (closeInputStream) {
            try {
                inputStream.close()
            } catch (e: Exception) {
            }
        }
        complete(callback)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) = complete(callback)

    fun parse(assetsName: String, callback: ParseCompletion?) = decodeFromAssets(assetsName, callback)

    fun parse(url: URL, callback: ParseCompletion?) = decodeFromURL(url, callback)

    fun parse(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean) =
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream)

    private fun complete(callback: ParseCompletion?) {
        main.post { callback?.onComplete(SVGAVideoEntity()) }
    }
}

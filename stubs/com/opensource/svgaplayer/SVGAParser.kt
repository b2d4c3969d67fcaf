// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer), which no registry serves here:
// it decodes .svga files from assets, URLs and streams. The stand-in has no decoder: every source completes
// with an empty SVGAVideoEntity (no frames), on the main thread, so callers run their usual flow.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import java.io.InputStream
import java.net.URL

class SVGAParser(val context: Context) {
    constructor(view: View) : this(view.context)

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError(msg: String)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    fun parse(assetsName: String, callback: ParseCompletion) = decodeFromAssets(assetsName, callback)

    fun parse(url: URL, callback: ParseCompletion) = decodeFromURL(url, callback)

    fun decodeFromAssets(name: String, callback: ParseCompletion) = complete(callback)

    fun decodeFromURL(url: URL, callback: ParseCompletion) = complete(callback)

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion) {
        inputStream.close()
        complete(callback)
    }

    private fun complete(callback: ParseCompletion) {
        mainHandler.post { callback.onComplete(SVGAVideoEntity()) }
    }
}

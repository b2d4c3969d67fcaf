package com.obrovan.core.effect.view.view.mp4.videoview

import android.net.Uri
import android.view.Surface

/**
 * The player behind an effect video view (MediaPlayer or ExoPlayer): one source (path, uri or
 * asset) drawn on a surface, with start, completion and error reported to the listener.
 */
interface VideoPlayer {
    fun setLooping(looping: Boolean)

    fun setPath(path: String)

    fun setUri(uri: Uri)

    fun setAssetName(assetName: String)

    fun setListener(listener: PlayerListener)

    fun setSurface(surface: Surface)

    fun getType(): String

    fun pause()

    fun resume()

    fun stop()

    fun release()

    fun setVolume(volume: Float)

    interface PlayerListener {
        fun onStart() {}

        fun onRetry() {}

        fun onComplete() {}

        fun onError(throwable: Throwable) {}
    }
}

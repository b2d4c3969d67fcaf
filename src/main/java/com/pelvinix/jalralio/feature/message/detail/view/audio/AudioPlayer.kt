/*
 * Plays a single audio MediaItem through an ExoPlayer that is built lazily, and can merge an
 * optional SubRip subtitle track into it. playItem stores the item and starts playback, and
 * prepare builds the HTTP audio source (merged with subtitles when subtitleUri is set) and hands
 * it to the player. releasePlayer saves the current position before freeing the player, so a later
 * startPlayback(true) resumes there. prepare does nothing until an item is stored and a player
 * exists, and stop2 releases the player before notifying the Stoppable listener.
 */
package com.pelvinix.jalralio.feature.message.detail.view.audio

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util

class AudioPlayer(val context: Context) {

    private val tag = AudioPlayer::class.java.simpleName
    /**
     * Attached below as the transfer listener of the HTTP data source, so it measures download
     * throughput of the audio stream.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
    private var player: SimpleExoPlayer? = null
    /**
     * Captured only in releasePlayer and read only by startPlayback(true), so resuming works
     * across release and rebuild cycles.
     */
    private var playbackPosition: Long = 0
    private var mediaItem: MediaItem? = null
    private var subtitleUri: Uri? = null
    private var stopListener: Stoppable? = null

    /**
     * A new HTTP factory is built on every call, so each source gets its own user agent and
     * bandwidth listener wiring.
     */
    fun createAudioSource(mediaItem: MediaItem): MediaSource {
        val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(
            Util.getUserAgent(context, "sampleapp")
        ).setTransferListener(bandwidthMeter)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * With a null subtitleUri this is just the plain audio source, and otherwise audio and
     * subtitle play as parallel tracks of one merged source.
     */
    fun createMergedSource(mediaItem: MediaItem, subtitleUri: Uri?): MediaSource {
        return if (subtitleUri != null) {
            MergingMediaSource(createAudioSource(mediaItem), createSubtitleSource(subtitleUri))
        } else {
            createAudioSource(mediaItem)
        }
    }

    /**
     * Wraps the URI as one side-loaded SubRip sample with unknown duration (C.TIME_UNSET), loaded
     * through a default data source that also handles non-HTTP URIs.
     */
    fun createSubtitleSource(uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, ""))
        val subtitleConfig =
            MediaItem.SubtitleConfiguration.Builder(uri).setId(null).setMimeType("application/x-subrip")
                .setSelectionFlags(-1).setLanguage("ch").build()
        return SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(
            subtitleConfig, C.TIME_UNSET
        )
    }

    /**
     * Falls back to 0 when no player exists; an existing player whose duration is not yet known
     * reports ExoPlayer's C.TIME_UNSET instead.
     */
    val duration: Long
        get() {
            return if (player != null) {
                player!!.duration
            } else 0L
        }

    /**
     * @param resume 继续播放
     */
    fun startPlayback(resume: Boolean) {
        // Reuses the existing player if present, so calling this repeatedly only reapplies
        // settings and seeks.
        if (player == null) {
            val renderersFactory = DefaultRenderersFactory(context)
            player =
                SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(
                    DefaultTrackSelector(
                        context
                    )
                ).build()
        }
        player?.repeatMode = repeatMode
        player?.playWhenReady = true
        // Seeks within window 0: resume=true after a release at 12000 ms restarts at 12000,
        // resume=false starts at 0.
        player?.seekTo(0, if (resume) playbackPosition else 0)
    }

    /**
     * Applied to the player each time startPlayback runs.
     */
    private var repeatMode = 0

    /**
     * Listener is notified after the player is already released and nulled.
     */
    fun stop2() {
        release()
        stopListener?.stop()
    }

    fun prepare() {
        // Returns silently when playItem has never stored an item.
        val item = mediaItem ?: return
        val source = createMergedSource(item, subtitleUri)
        player?.prepare(source, false, false)
    }

    fun releasePlayer() {
        if (player != null) {
            // Position must be read before release, because the released player is dropped right
            // after.
            playbackPosition = player!!.currentPosition
            player!!.release()
        }
        player = null
    }

    fun setStopListener(listener: Stoppable?) {
        stopListener = listener
    }

    fun addAnalyticsListener(listener: AnalyticsListener?) {
        if (listener != null) {
            player?.addAnalyticsListener(listener)
        }
    }

    /**
     * Does not prepare a source itself; prepare must also run once the player exists for the
     * stored item to load.
     */
    fun playItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
        startPlayback(false)
    }

    fun release() {
        releasePlayer()
    }

    interface Stoppable {
        fun stop()
    }
}

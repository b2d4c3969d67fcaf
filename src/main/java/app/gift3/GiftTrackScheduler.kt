/*
 * Plays face-track gift effects one at a time. processNext takes a queued track only while nothing
 * is playing. It shows the track when its resource file exists, otherwise downloads it once and
 * re-queues it, or drops it after the retry limit is reached. Showing hands the file to the
 * registered processor, waits the track's showTime, then destroys the item and moves on.
 */
package app.gift3

import android.annotation.SuppressLint
import app.media2.ProcessorRegistry
import app.queues.FaceTrackQueue
import app.queues.TrackBuffer
import app.resources.FrameBinding
import com.obrovan.core.uikit.gift.bean.FaceTrack
import gift.res.GiftResRepository
import resource.ResourceFlag
import io.reactivex.Observable as i_2
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider
import uithread.UiSchedulers

class GiftTrackScheduler : TrackQueue<FaceTrack> {
    private val queue: TrackBuffer<FaceTrack> = FaceTrackQueue()
    /**
     * Set while a track is shown, and it blocks processNext until the show timer or a failed start
     * clears it.
     */
    private var playing = false
    /**
     * With 1, an uncached track gets a single download: at retryCount 0 it is downloaded, and at
     * retryCount 1, if still uncached, it is dropped.
     */
    private val maxRetries = 1
    private val retryDelay = 10L

    override fun enqueue(track: FaceTrack) {
        queue.offer(track)
        processNext()
    }

    override fun clear() {
        queue.clear()
        ProcessorRegistry.processor?.stop()
    }

    private fun isCached(track: FaceTrack): Boolean {
        val path = FrameBinding.exists(GiftResRepository.getFaceRegPath(track.giftId.toString(), getBundleSuffix()))
        return path
    }

    @SuppressLint("CheckResult")
    private fun download(track: FaceTrack) {
        // Whichever of the download callback or the timeout fires first re-queues the track; later ones are ignored
        var completions = 0
        GiftResRepository.downloadSingleEffectRes(
            track.giftId.toString(),
            ResourceFlag().apply { enabled = false }
        ) { _, _, _ ->
            if (completions == 0) {
                completions++
                track.retryCount = track.retryCount + 1
                enqueue(track)
            }
        }
        // This fallback fires after retryDelay seconds, so the track returns to the queue even if
        // the download never calls back.
        i_2.timer(retryDelay, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.background())
            .observeOn(UiSchedulers.main())
            .subscribe({ _ ->
                if (completions == 0) {
                    completions++
                    track.retryCount = track.retryCount + 1
                    enqueue(track)
                }
            }) { _ ->
                if (completions == 0) {
                    completions++
                    track.retryCount = track.retryCount + 1
                    enqueue(track)
                }
            }
    }

    private fun getBundleSuffix(): String = ".bundle"

    @SuppressLint("CheckResult")
    private fun show(track: FaceTrack) {
        playing = true
        val processor = ProcessorRegistry.processor
        val path = GiftResRepository.getFaceRegPath(track.giftId.toString(), getBundleSuffix())
        val result = processor?.processFrame(track.giftId, path, track.giftUUId)
        // Only a first value of 0 starts the show timer; any other value, or a missing processor,
        // destroys the item and advances at once.
        if (result != null && result.first == 0) {
            i_2.timer(track.showTime, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(UiSchedulers.main())
                .subscribe({ _ ->
                    processor?.destroyItem(track.giftId)
                    playing = false
                    processNext()
                }) { _ ->
                    processor?.destroyItem(track.giftId)
                    playing = false
                    processNext()
                }
        } else {
            processor?.destroyItem(track.giftId)
            playing = false
            processNext()
        }
    }

    private fun processNext() {
        if (playing) return
        val track = queue.poll() ?: return
        when {
            // A download does not advance the queue: later tracks wait until this one is
            // re-queued, another track is enqueued or a show ends.
            !isCached(track) && track.retryCount < maxRetries -> download(track)
            !isCached(track) && track.retryCount >= maxRetries -> onRetriesExhausted(track)
            else -> show(track)
        }
    }

    private fun onRetriesExhausted(track: FaceTrack) = processNext()
}

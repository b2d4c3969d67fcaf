/*
 * Plays a voice message's url through an AudioPlayer and animates two icons like a wave while
 * playback runs. A tap calls playAudio, which stops the player, registers this view as stop and
 * analytics listener, loads the url, and then either prepares playback or stops it, depending on
 * the playing flag. Player callbacks (a timeline change or STATE_READY) call onPrepared, which
 * shows the duration and starts animateIcon. animateIcon schedules itself again at the end of each
 * animation until stopped is set by STATE_ENDED, an error or stop(). setType picks the left or
 * right icons, the alignment and which text view is shown.
 */
package com.pelvinix.jalralio.feature.message.detail.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import app.core2.ToastUtils
import app.databinding.BaseItemBinding
import live.evaluate.AttrIds
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog
import app.res.primary.StringIds
import storage.StorageManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.math.ceil

class AudioMessageView @JvmOverloads constructor(context: Context?, set: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, set, defStyleAttr), AnalyticsListener, AudioPlayer.Stoppable {

    private val logTag: String = AudioMessageView::class.java.simpleName

    /**
     * Inflated on first access and attached to this layout, so the layout appears only once
     * setType, setAudioDuration or onPrepared touches it.
     */
    private val binding: BaseItemBinding by lazy { BaseItemBinding.inflate(android.view.LayoutInflater.from(context), this, true) }

    private var duration = 0

    /**
     * When true, the animation chain ends at its next animation end. onPrepared resets it to
     * false.
     */
    private var stopped = true

    /**
     * playAudio toggles this flag, and onPlayerStateChanged and onPlayerError overwrite it.
     */
    private var playing = false

    var url: String? = null

    private var player: AudioPlayer? = null

    private var icons: Array<ImageView>? = null

    @SensorsDataInstrumented
    private fun handleClick(view: View) {
        playAudio()

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setAudioDuration(duration: Int) {
        // A value of 5 shows `5 "` and 0 or less shows empty text. Both text views get the same
        // value, and setType decides which one is visible.
        val durationText = if (duration > 0) {
            "$duration \""
        } else {
            ""
        }
        binding.titleText.text = durationText
        binding.subtitleText.text = durationText
    }

    fun setMediaPlayer(player: AudioPlayer?) {
        this.player = player
        MessageDetailLog.logger.i(logTag, "setMediaPlayer: $player")
    }

    fun setType(type: AudioHelper.Type) {
        val binding = binding
        when (type) {
            // Left bubbles align to the start and show the subtitle. Right bubbles mirror this,
            // aligning to the end and showing the title.
            AudioHelper.Type.Left -> {
                binding.iconTwo.setImageResource(DrawableIds.leftAudioItemIcon)
                binding.iconOne.setImageResource(DrawableIds.leftIconOne)
                binding.iconThree.setImageResource(DrawableIds.leftAudioItemSecondIcon)
                binding.container.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                binding.titleText.text = ""
                binding.titleText.visibility = View.GONE
                binding.subtitleText.text = ""
                binding.subtitleText.visibility = View.VISIBLE
            }

            AudioHelper.Type.Right -> {
                binding.iconTwo.setImageResource(DrawableIds.rightAudioItemIcon)
                binding.iconOne.setImageResource(DrawableIds.rightIconOne)
                binding.iconThree.setImageResource(DrawableIds.rightAudioItemSecondIcon)
                binding.container.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                binding.titleText.text = ""
                binding.titleText.visibility = View.VISIBLE
                binding.subtitleText.text = ""
                binding.subtitleText.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    init {
        init()
    }

    /**
     * When true, onPrepared shows the player's duration and the end of the animation clears both
     * texts.
     */
    var old = true

    fun init() {
        // Any tap on the whole view starts or stops playback through playAudio.
        setOnClickListener(this::handleClick)
        MessageDetailLog.logger.i(logTag, "init :: ")
    }

    fun onPrepared() {
        MessageDetailLog.logger.i(logTag, "onPrepared :: ")
        if (old) {
            // Milliseconds are rounded up to whole seconds, so 4200 ms gives 5. With no player the
            // duration is 0, which shows empty text.
            this.duration = ceil(if (player == null) 0.0 else player!!.duration / 1000.0).toInt()
            setAudioDuration(this.duration)
        }

        val binding = binding
        binding.iconThree.visibility = View.INVISIBLE
        binding.iconTwo.visibility = View.INVISIBLE
        // Index 0 is iconThree and index 1 is iconTwo. Both are hidden first so the animation can
        // reveal them in turn.
        icons = arrayOf<ImageView>(binding.iconThree, binding.iconTwo)

        // stopped must be false before the chain starts, or it would end after its first
        // animation.
        stopped = false
        animateIcon(0)
    }

    fun playAudio() {
        val logger = MessageDetailLog.logger
        logger.i(
            logTag,
            "playAudio :: has playing = ${
                StorageManager.getPrimaryStore().getBoolean("audio_playing", false)
            }"
        )

        // Stops whatever the player was doing before this view's url is loaded, and a null url
        // becomes an empty uri.
        player?.stop2()

        player?.setStopListener(this)
        val item = MediaItem.fromUri(url ?: "")
        player?.playItem(item)

        player?.addAnalyticsListener(this)

        logger.i(logTag, "playAudio :: mIsPlaying -> $playing")
        // The first tap prepares the player and marks it playing. A tap while playing stops it and
        // clears the flag.
        if (!playing) {
            player?.prepare()
            playing = true
        } else {
            player?.stop2()
            playing = false
        }
    }

    fun animateIcon(current: Int) {
        var position = current
        // Positions above 1 wrap to 0, so the sequence runs 0, 1, 0, 1 and so on.
        if (position > 1) {
            position = 0
        }
        val animation = AnimationUtils.loadAnimation(getContext(), AttrIds.waveAnim)
        // Before onPrepared has filled icons, no animation starts, so its listener never runs and
        // no chain begins.
        icons?.let {
            it[position].startAnimation(animation)
        }
        val current = position

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                icons?.get(current)?.setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animation: Animation) {
                icons?.get(current)?.clearAnimation()
                // Once stopped, all three icons are shown again, the texts are cleared when old is
                // set, and no further animation is scheduled.
                if (stopped) {
                    binding.iconTwo.visibility = View.VISIBLE
                    binding.iconOne.visibility = View.VISIBLE
                    binding.iconThree.visibility = View.VISIBLE
                    if (old) {
                        binding.titleText.text = ""
                        binding.subtitleText.text = ""
                    }
                    playing = false
                } else {
                    // After the second icon finishes, both are hidden so the next round reveals
                    // them again from empty.
                    if (current == 1) {
                        binding.iconThree.visibility = View.INVISIBLE
                        binding.iconTwo.visibility = View.INVISIBLE
                    }
                    animateIcon(current + 1)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    override fun onTimelineChanged(
        eventTime: AnalyticsListener.EventTime,
        @Player.TimelineChangeReason reason: Int
    ) {
        // A timeline change is handled like readiness, so the duration and the animation start
        // from here as well.
        onPrepared()
    }

    override fun onPlayerStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        // playing is true only while buffering or ready with playWhenReady set. For example, READY
        // with playWhenReady false gives false.
        playing = (playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_READY) && playWhenReady
        when (playbackState) {
            Player.STATE_READY -> {
                onPrepared()
            }

            Player.STATE_ENDED -> {
                // Playback ended, so the icon chain stops at its next animation end.
                stopped = true
            }
        }

        MessageDetailLog.logger.i(
            logTag,
            "onPlayerStateChanged :: " +
                    "playWhenReady -> $playWhenReady" +
                    "  playbackState -> $playbackState" +
                    " $logTag -> ${hashCode()} isPlaying -> $playing"
        )
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        // An error clears playing, shows a toast and stops the icon chain.
        playing = false
        ToastUtils.showToast(StringIds.playErrorMessage)
        stopped = true
        MessageDetailLog.logger.i(logTag, "onPlayerError :: error -> $error")
    }

    /**
     * Reached through the stop listener registered in playAudio, and it ends the icon animation at
     * its next cycle.
     */
    override fun stop() {
        stopped = true
        MessageDetailLog.logger.i(logTag, "stop :: ")
    }
}

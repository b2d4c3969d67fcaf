/*
 * Plays SVGA animations, described by an SvgaEffectRes, in a single SVGAImageView that fills the
 * frame, and can play an optional sound through a MediaPlayer. startPlay stores the resource as
 * currentData and sets the loop count. It then decodes from an asset, a local file or a URL,
 * passing a ParseCompletionHandler to the shared SVGAParser. When decoding completes, the handler
 * builds the drawable, adding any dynamic images and text, starts the animation and reports
 * success. Callbacks from the parser and the image view read currentData when they fire, so they
 * report whichever resource was started most recently. Visibility changes pause and resume both
 * the animation and the sound, and cancel stops both and releases the player.
 */
package com.obrovan.core.effect.view.view.svga

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.effect.cache.EffectLoggerHolder
import app.request.LoadHandler
import app.util2.dpToPx
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.bean.Element
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import effect.DynamicRes
import effect.SvgaEffectRes
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URL
import kotlin.math.max
import text.isNullOrEmpty

class SvgaEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LoadHandler<SvgaEffectRes> {
    /**
     * Only one listener is held, and a new call replaces it; until setListener is called, all
     * events are dropped.
     */
    private var listener: LoadHandler.LoadListener? = null
    private lateinit var imageView: SVGAImageView
    val TAG = SvgaEffectView::class.java.simpleName
    private val DEBUG = UikitEffectModule.config.debug
    /**
     * One parser is created per view and shared by every play method.
     */
    private var parser: SVGAParser = SVGAParser(context)
    /**
     * Until startPlay runs, callbacks report this empty default resource.
     */
    private var currentData: SvgaEffectRes = SvgaEffectRes()
    private var color: Int = Color.BLACK
    /**
     * Lower bound for dynamic text size, 8dp converted to pixels; addDynamicText raises smaller
     * sizes to it.
     */
    private var minTextSize: Float = dpToPx(8).toFloat()
    private var mediaPlayer: MediaPlayer? = null
    /**
     * When false, onVisibilityChanged neither pauses nor resumes anything.
     */
    private var playWithVisibility = true
    // Set when hiding pauses a play under way, so only that play resumes when shown again.
    private var paused = false
    fun setPlayWithVisibility(playWithVisibility: Boolean) {
        this.playWithVisibility = playWithVisibility
    }

    /**
     * Each repeat of a looping animation is reported as onStart, and the end of playback as
     * onFinish. The view is added with -1 for both sizes, which is MATCH_PARENT, so it fills the
     * frame.
     */
    init {
        imageView = SVGAImageView(context).apply {
            callback = object : SVGACallback {
                override fun onPause() {
                    if (DEBUG) {
                        EffectLoggerHolder.getLogger().d(TAG, "onPause:: ${currentData}")
                    }
                }

                override fun onFinished() {
                    listener?.onFinish(currentData)
                }

                override fun onRepeat() {
                    listener?.onStart(currentData)
                }

                override fun onStep(frame: Int, percentage: Double) {

                }
            }
        }

        addView(imageView, ViewGroup.LayoutParams(-1, -1))
    }

    override fun setListener(listener: LoadHandler.LoadListener) {
        this.listener = listener
    }


    /**
     * 播放 assets file
     */
    fun playAssetRes(name: String) {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "playAssetRes:: $name  ${currentData}")
        }
        // The dynamic items are read from currentData at call time, so startPlay must assign
        // currentData before calling this method.
        parser.decodeFromAssets(name, ParseCompletionHandler(currentData.dynamicExts))
    }

    fun playFile(fileName: String) {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "playFile:: ${currentData}")
        }
        val file = File(fileName)
        // A missing or zero-length file is reported as an error instead of being decoded.
        if (file.exists() && file.length() > 0) {
            // The cache name is the file name without its extension: "/sdcard/a/gift.svga" gives
            // start 10 and dot 14, so the name is "gift". For "/a.b/gift" the dot comes before
            // start, so the substring runs to the end and the name is again "gift".
            val start = file.path.lastIndexOf("/") + 1
            val dot = file.path.lastIndexOf(".")
            val name = file.path.substring(start, if (dot >= start) dot else file.path.length)
            val fileInputstream = FileInputStream(file)
            // Ownership of the stream passes to the parser through closeInputStream = true.
            parser.decodeFromInputStream(
                fileInputstream,
                name,
                ParseCompletionHandler(currentData.dynamicExts),
                closeInputStream = true
            )
        } else {
            listener?.onError(Throwable("file is not exist or length is 0"), currentData)
        }
    }

    fun playUrl(url: URL) {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "playUrl:: ${currentData}")
        }
        parser.decodeFromURL(url, ParseCompletionHandler(currentData.dynamicExts))
    }

    fun playSound(path: String) {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "playSound:: $path")
        }
        // Any previous player is released first, so at most one sound is held. If creation fails,
        // mediaPlayer stays null and nothing plays.
        releaseMediaPlayer(mediaPlayer)
        mediaPlayer = null
        mediaPlayer = createMediaPlayer(path)
        mediaPlayer?.start()
    }

    /**
     * Returns a prepared player, or null for an empty path or an IOException. In the IOException
     * case, onError is also reported with currentData. prepare() runs synchronously on the calling
     * thread.
     */
    fun createMediaPlayer(path: String): MediaPlayer? {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "createMediaPlayer:: $path")
        }
        if (TextUtils.isEmpty(path)) {
            return null
        }
        //媒体播放器对象
        var mediaPlayer: MediaPlayer? = null
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(path)
            //准备播放器
            mediaPlayer.prepare()
        } catch (e: IOException) {
            EffectLoggerHolder.getLogger().e(TAG, "createMediaPlayer:: ${e.message}")
            releaseMediaPlayer(mediaPlayer)
            mediaPlayer = null
            listener?.onError(
                Throwable("mp3 player error: ${e.message}"),
                currentData
            )
        }
        return mediaPlayer
    }


    fun startPlay(data: SvgaEffectRes) {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "startPlay:: $data")
        }
        currentData = data
        // A looping resource sets loops to 0, and any other resource sets it to one run.
        if (data.looping) {
            imageView.loops = 0
        } else {
            imageView.loops = 1
        }
        // Sources are chosen in this order: resourceKey as an asset name, then resourceUrl as a
        // local file path, then resourceName parsed as a URL. Only the first two branches play
        // mp3. The sound starts as soon as decoding is requested, before onComplete starts the
        // animation.
        if (!data.resourceKey.isNullOrEmpty()) {
            if (DEBUG) {
                EffectLoggerHolder.getLogger().d(TAG, "startPlay:: play assetsRes $currentData")
            }
            data.resourceKey?.let {
                playAssetRes(it)
            }
            data.mp3?.let {
                playSound(it)
            }
        } else if (!data.resourceUrl.isNullOrEmpty()) {
            if (DEBUG) {
                EffectLoggerHolder.getLogger().d(TAG, "startPlay:: play file $data")
            }
            data.resourceUrl?.let {
                playFile(it)
            }
            data.mp3?.let {
                playSound(it)
            }
        } else if (!data.resourceName.isNullOrEmpty()) {
            if (DEBUG) {
                EffectLoggerHolder.getLogger().d(TAG, "startPlay:: play url $data")
            }
            // URL(...) throws MalformedURLException for a string it cannot parse, and that
            // exception propagates to the caller of startPlay.
            playUrl(URL(data.resourceName))
        } else {
            EffectLoggerHolder.getLogger().e(TAG, "startPlay:: path and url is null")
            listener?.onError(Throwable("path and url is null"), data)
        }
    }

    /**
     * Clearing paused stops a later visibility change from resuming this play. The listener and
     * currentData are left as they are.
     */
    override fun cancel() {
        paused = false
        imageView.stopAnimation()
        releaseMediaPlayer(mediaPlayer)
        mediaPlayer = null
    }

    /**
     * Accepts null. The player is stopped if it is playing and then released. An
     * IllegalStateException is logged and swallowed. A released player cannot be reused, so
     * callers null their reference afterwards.
     */
    fun releaseMediaPlayer(mediaPlayer: MediaPlayer?) {
        if (DEBUG) {
            EffectLoggerHolder.getLogger().d(TAG, "releaseMediaPlayer:: ${mediaPlayer}")
        }
        if (mediaPlayer == null) {
            return
        }
        try {
            if (mediaPlayer.isPlaying) {
                //先停止，再释放
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        } catch (e: IllegalStateException) {
            EffectLoggerHolder.getLogger()
                .e(TAG, "releaseMediaPlayer::  ${e.message}\n ${currentData}")
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (!playWithVisibility) {
            return
        }
        // The visibility argument belongs to changedView, which may be an ancestor, so this view's
        // own visibility is checked as well before resuming. A cancelled or finished play stays
        // stopped.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (paused) {
                paused = false
                imageView.startAnimation()
                mediaPlayer?.start()
            }
        } else {
            // The or keeps paused true when the view is hidden again while already paused; by then
            // isAnimating is false, and assigning it alone would clear the flag.
            paused = paused || imageView.isAnimating
            imageView.pauseAnimation()
            mediaPlayer?.pause()
        }
    }

    /**
     * The dynamic items are fixed when the handler is created. Listener calls use the outer
     * currentData at the moment the parse ends.
     */
    inner class ParseCompletionHandler(private val items: List<DynamicRes>?) :
        SVGAParser.ParseCompletion {

        /**
         * Items that are neither image nor text resources are skipped, and an entity is returned
         * even if nothing was added.
         */
        fun buildDynamicEntity(items: List<DynamicRes>): SVGADynamicEntity {
            val dynamicEntity = SVGADynamicEntity()
            for (item in items) {
                EffectLoggerHolder.getLogger().v(TAG, "SVGAParseCompletion -> onComplete :: item = $item")
                if (item is DynamicRes.ImageRes) {
                    addDynamicImage(dynamicEntity, item)
                } else if (item is DynamicRes.TextRes) {
                    addDynamicText(dynamicEntity, item)
                } else if (item is SvgaEffectRes.SvgaTextRes) {
                    addDynamicText(dynamicEntity, item)
                }
            }
            return dynamicEntity
        }

        fun addDynamicText(dynamicEntity: SVGADynamicEntity,
                           item: DynamicRes.TextRes) {
            // The size is raised to at least minTextSize. For example, with a textSize of 6 and
            // minTextSize of 16px at density 2, max gives 16.
            var textSize = max(item.textSize.toFloat(), minTextSize)
            var paint = TextPaint()
            paint.setColor(item.color)
            paint.textSize = textSize
            paint.setFakeBoldText(true)

            // SvgaTextRes is drawn as a StaticLayout built from spannableStr, with its alignment
            // mapped LEFT to NORMAL and RIGHT to OPPOSITE. Other text resources use plain text
            // with the alignment set on the paint.
            if (item is SvgaEffectRes.SvgaTextRes) {
                var alignment = when (item.textAlign) {
                    Element.TextAlign.CENTER -> Layout.Alignment.ALIGN_CENTER
                    Element.TextAlign.LEFT -> Layout.Alignment.ALIGN_NORMAL
                    Element.TextAlign.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                }
                EffectLoggerHolder.getLogger().d(TAG, "SVGAParseCompletion -> doText :: type = SvgaTextRes, key = ${item.key}, value = ${item.spannableStr}, size = $textSize, color = 0x${Integer.toHexString(item.color)}, align = ${item.textAlign}")
                // spannableStr must be non-null for an SvgaTextRes; the !! throws otherwise.
                var staticLayout = StaticLayout.Builder.obtain(item.spannableStr!!, 0, item.spannableStr!!.length, paint, 0)
                    .setAlignment(alignment)
                    .setLineSpacing(0f, 1f)
                    .setIncludePad(false).build()
                dynamicEntity.setDynamicText(staticLayout, item.key)
            } else {
                var align = when (item.textAlign) {
                    Element.TextAlign.CENTER -> {
                        Paint.Align.CENTER
                    }
                    Element.TextAlign.LEFT -> {
                        Paint.Align.LEFT
                    }
                    Element.TextAlign.RIGHT -> {
                        Paint.Align.RIGHT
                    }
                }
                paint.textAlign = align
                EffectLoggerHolder.getLogger().d(TAG, "SVGAParseCompletion -> doText :: type = TextRes, key = ${item.key}, value = ${item.text}, size = $textSize, color =  0x${Integer.toHexString(item.color)}, align = ${item.textAlign}")
                dynamicEntity.setDynamicText(item.text, paint, item.key)
            }
        }

        fun addDynamicImage(dynamicEntity: SVGADynamicEntity,
                            item: DynamicRes.ImageRes) {
            // Image items without a bitmap are skipped silently.
            item.bitmap?.let {
                EffectLoggerHolder.getLogger().d(TAG, "SVGAParseCompletion -> doRichText :: key = ${item.key}")
                dynamicEntity.setDynamicImage(it, item.key)
            }
        }

        /**
         * A null or empty item list gives a plain drawable without a dynamic entity. onSuccess is
         * reported only after the animation has been started.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            var drawable: SVGADrawable
            if (items.isNullOrEmpty().not()) {
                var dynamicEntity = buildDynamicEntity(items!!)
                drawable = SVGADrawable(videoItem, dynamicEntity);
            } else {
                drawable = SVGADrawable(videoItem)
            }
            imageView.setImageDrawable(drawable)
            imageView.startAnimation()
            listener?.onSuccess(currentData)
            if (DEBUG) {
                EffectLoggerHolder.getLogger().v(TAG, "SVGAParseCompletion.onComplete :: ${currentData}")
            }
        }

        /**
         * Parser errors are forwarded as a Throwable carrying the parser's message, together with
         * the current resource.
         */
        override fun onError(msg: String) {
            EffectLoggerHolder.getLogger().e(TAG, "SVGAParseCompletion.onError :: $msg")
            listener?.onError(Throwable(msg), currentData)
        }
    }
}

/*
 * Plays SVGA animations from an assets name, a URL or a local file, optionally filling named slots
 * of the animation with images, text or drawable resources. The show* methods wrap a single key,
 * value and type into arrays and reach playEffect, playEffectFromUrl or playEffectWithPath. Those
 * store the caller's EffectCallback, create the shared SVGAParser on first use and hand it a
 * ParseListener, which builds the drawable, applies loops and clear-after-stop, starts playback
 * and reports back. Text style, loops and clear-after-stop are read only when parsing completes,
 * so they must be set before then.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextPaint
import androidx.annotation.ColorInt
import app.image.ImageLoader
import app.rotate.SvgaRepeatCallback
import app.util2.NumberParser
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import gift.res.GiftResRepository
import java.io.File
import java.io.FileInputStream
import java.net.URL
import uikit.Dimens
import uikit.UiKit
import uikit.getLogger

/**
 * describe: 基于SVGAImageView用来简化SVGA播放上层接口
 */
open class UiKitSVGAImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : SVGAImageView(context, attrs) {

    companion object {
        private val TAG = UiKitSVGAImageView::class.java.simpleName

        /**
         * The type codes tell ParseListener how to apply each dynamic value: 0 as an image
         * location, 1 as text, 2 as a drawable resource id written as a decimal string; any other
         * code leaves that key unset.
         */
        private val MD_VALUE_TYPE_IMAGE: Int = 0   // 图片

        private val MD_VALUE_TYPE_TEXT: Int = 1    // 文字

        private val MD_VALUE_TYPE_RES: Int = 2     // res

        fun typeRes(): Int {
            return MD_VALUE_TYPE_RES
        }

        fun typeImage(): Int {
            return MD_VALUE_TYPE_IMAGE
        }

        fun typeText(): Int {
            return MD_VALUE_TYPE_TEXT
        }
    }

    /**
     * SVGA动画回调
     */
    interface EffectCallback {
        /**
         * Has an empty default, so implementers only need onError and onLoaded.
         */
        fun onPlayFinish() {
        }
        fun onError(message: String?)
        fun onLoaded(view: UiKitSVGAImageView)
    }

    /**
     * SVGA解析回调
     */
    inner class ParseListener(val dynamicKeys: Array<String>?, val dynamicValues: Array<String>?, val asyncLoad: Boolean?, val setupTypes: IntArray?) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            // Dynamic content is used only when all three arrays exist and keys are no longer than
            // values or types; for example, two keys with one value fall back to a plain drawable
            // and neither key is filled. showEffect with no keys passes empty keys and values with
            // one type, which passes the check and gives an empty dynamic entity.
            val drawable = if (dynamicKeys != null && dynamicValues != null && setupTypes != null && dynamicKeys.size <= dynamicValues.size && dynamicKeys.size <= setupTypes.size) {
                val entity = SVGADynamicEntity()
                for ((index, key) in dynamicKeys.withIndex()) {
                    val setupType = setupTypes[index]
                    getLogger().v(TAG, "SVGAParseCompletion -> onComplete :: setupType = $setupType")
                    if (setupType == typeImage()) {
                        // With asyncLoad the bitmap arrives later through the loader callback,
                        // possibly after playback has started, and a null bitmap leaves the key
                        // unfilled. Callers in this class pass false, except playEffectWithPath,
                        // which passes its isReversedPlay argument.
                        if (asyncLoad == true) {
                            ImageLoader.customLoadUrl(getContext(), dynamicValues[index], 0, 0, true) { b: Bitmap? ->
                                if (b != null) entity.setDynamicImage(b, key)
                            }
                        } else {
                            entity.setDynamicImage(dynamicValues[index], key)
                        }
                    } else if (setupType == typeText()) {
                        val textPaint = TextPaint().apply {
                            color = textColor
                            textSize = this@UiKitSVGAImageView.textSize
                        }
                        entity.setDynamicText(dynamicValues[index], textPaint, key)
                    } else if (setupType == typeRes()) {
                        try {
                            // 资源 id 可能解析或加载失败，进行 try
                            val bitmap = BitmapFactory.decodeResource(resources, NumberParser.parseIntOrDefault(dynamicValues[index]))
                            if (bitmap != null) entity.setDynamicImage(bitmap, key)
                        } catch (e: Exception) {
                            getLogger().e(TAG, "SVGAParseCompletion::onComplete::decodeResource ${e.message}")
                        }
                    }
                }
                SVGADrawable(videoItem, entity)
            } else {
                SVGADrawable(videoItem)
            }
            setImageDrawable(drawable)
            // Copies the settings into the player just before starting, so changes made after
            // completion apply only to the next play.
            loops = mLoops
            clearsAfterStop = mClearsAfterStop
            getLogger().v(TAG, "SVGAParseCompletion.onComplete :: loops = $loops, clearAfterStop = $clearsAfterStop")
            startAnimation()
            // Cleared only after the animation has started, so loading() stays true through the
            // gap between request and playback.
            loading = false
            mCallback?.onLoaded(this@UiKitSVGAImageView)
        }

        override fun onError(msg: String) {
            getLogger().e(TAG, "SVGAParseCompletion.onError :: $msg")
            loading = false
            mCallback?.onError(msg)
        }
    }

    fun loading(): Boolean {
        // True from a play request until parsing ends, and then for as long as the player is
        // animating.
        return loading || isAnimating
    }

    open fun showEffect(assetsName: String, effectCallback: EffectCallback? = null) {
        showEffectWithKeys(assetsName, null, null, effectCallback)
    }

    open fun showEffectWithKeys(assetsName: String, dynamicImageKeys: String?, dynamicImageValues: String?, effectCallback: EffectCallback?) {
        showEffectWithType(assetsName, dynamicImageKeys, dynamicImageValues, typeImage(), effectCallback)
    }

    open fun showEffectWithType(assetsName: String, dynamicKeys: String?, dynamicValues: String?, setupTypes: Int?, effectCallback: EffectCallback?) {
        // Null keys or values become empty arrays, and a null type becomes a null type array,
        // which makes ParseListener build a plain drawable.
        playEffect(assetsName, dynamicKeys?.let { arrayOf(it) }
                ?: arrayOf(), dynamicValues?.let { arrayOf(it) } ?: arrayOf(), setupTypes?.let { intArrayOf(it) }, effectCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only logs; detaching does not stop playback or clear the stored callback.
        getLogger().v(TAG, "onDetachedFromWindow :: view = ${hashCode()}, currentRes = $currentRes")
    }

    fun showEffectFromUrl(url: URL, effectCallback: EffectCallback? = null) {
        showEffectFromUrlWithKeys(url, null, null, effectCallback)
    }

    fun showEffectFromUrlWithKeys(url: URL, dynamicImageKeys: String?, dynamicImageValues: String?, effectCallback: EffectCallback?) {
        showEffectFromUrlWithType(url, dynamicImageKeys, dynamicImageValues, typeImage(), effectCallback)
    }

    fun showEffectFromUrlWithType(url: URL, dynamicKeys: String?, dynamicValues: String?, setupTypes: Int?, effectCallback: EffectCallback?) {
        playEffectFromUrl(url, dynamicKeys?.let { arrayOf(it) }
                ?: arrayOf(), dynamicValues?.let { arrayOf(it) } ?: arrayOf(), setupTypes?.let { intArrayOf(it) }, effectCallback)
    }

    private var textColor: Int = Color.WHITE

    fun setTextColor(@ColorInt textColor: Int) {
        this.textColor = textColor
    }

    private var textSize: Float = resources.getDimensionPixelSize(Dimens.svga_text_size).toFloat()

    /**
     * The Int overload takes a dimension resource id and converts it to pixels, while the Float
     * overload takes pixels directly.
     */
    fun setTextSize(textSize: Int) {
        this.textSize = resources.getDimensionPixelSize(textSize).toFloat()
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
    }

    // 停止后是否清除画面，默认清除
    private var mClearsAfterStop = true

    // 设置Loops,默认播放次数为1次
    private var mLoops = 1

    fun setmClearsAfterStop(clearAfterStop: Boolean) {
        this.mClearsAfterStop = clearAfterStop
    }

    /**
     * Copied into the player's loops at parse completion; UiKitSvgView sets 0 before each of its
     * plays.
     */
    fun setmLoops(loops: Int) {
        this.mLoops = loops
    }

    /**
     * 播放 assets 中的动画，parser 的回调统一由 ParseListener 处理
     */
    open fun playEffect(assetsName: String, dynamicKeys: Array<String>?, dynamicValues: Array<String>?, setupTypes: IntArray?, effectCallback: EffectCallback?) {
        getLogger().d(TAG, "showEffectTo :: currentVie = ${hashCode()}, assetsName = $assetsName, isAnimating = $isAnimating")
        // Records the resource for the detach log and marks loading before parsing, so loading()
        // is already true before the parser answers.
        currentRes = assetsName
        loading = true
        mCallback = effectCallback
        try {
            // One parser is created on first use and reused for every later request from this
            // view.
            if (parser == null)
                parser = SVGAParser(this)

            parser?.parse(assetsName, ParseListener(dynamicKeys, dynamicValues, false, setupTypes))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError(e.message)
        }
    }

    /**
     * 启动播放
     * @param url 目标地址
     */
    open fun playEffectFromUrl(url: URL, dynamicKeys: Array<String>?, dynamicValues: Array<String>?, setupTypes: IntArray?, effectCallback: EffectCallback?) {
        getLogger().d(TAG, "showEffectTo :: url = $url")
        loading = true
        currentRes = url.toString()
        mCallback = effectCallback
        try {
            if (parser == null)
                parser = SVGAParser(this)
            parser?.parse(url, ParseListener(dynamicKeys, dynamicValues, false, setupTypes))
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError(e.message)
        }
    }

    /**
     * 启动播放
     * 地址直接使用path，不用创建URL
     * path 不在应用 files 目录下时，按资源名查询本地文件路径
     * @param path 目标地址
     */
    open fun showEffectWithPath(path: String, dynamicImageKeys: String?, dynamicImageValues: String?, effectCallback: EffectCallback?, enableRepeat: Boolean = false) {
        showEffectWithPathKeys(path, dynamicImageKeys?.let { arrayOf(it) } ?: arrayOf(), dynamicImageValues?.let { arrayOf(it) }
                ?: arrayOf(), effectCallback)
        // After playback is requested, copies the global interval-play setting onto the repeat
        // callback installed in init; without enableRepeat that callback is left as it was.
        if (enableRepeat) {
            if (callback is SvgaRepeatCallback) {
                val svgaCallback = callback as SvgaRepeatCallback
                svgaCallback.intervalPlayEnable = UiKit.config.svgaIntervalPlayEnable
            }
        }
    }

    open fun showEffectWithPathKeys(path: String, dynamicKeys: Array<String>?, dynamicValues: Array<String>?, effectCallback: EffectCallback?) {
        // Every key gets the image type, so path-based plays treat each value as an image
        // location; null or empty keys give a null type array and so a plain drawable.
        var setupTypes = if (dynamicKeys != null && dynamicKeys.isNotEmpty()) IntArray(dynamicKeys!!.size) else null
        if (setupTypes != null && setupTypes.isNotEmpty()) {
            for (index in 0 until setupTypes!!.size) {
                getLogger().i(TAG, "showEffectTo :: index = $index, value = ${setupTypes[index]}")
                setupTypes[index] = typeImage()
            }
        }
        playEffectWithPath(path, dynamicKeys, dynamicValues, setupTypes, false, effectCallback)
    }

    open fun playEffectWithPath(path: String, dynamicKeys: Array<String>?, dynamicValues: Array<String>?, setupTypes: IntArray?, isReversedPlay: Boolean, effectCallback: EffectCallback?) {
        getLogger().i(TAG, "showEffectWithPath :: path = $path, dynamicImageKeys = $dynamicKeys, dynamicValues = $dynamicValues")
        mCallback = effectCallback
        try {
            var filePath = path
            val basePath = context.filesDir.absolutePath
            // A path outside the app's files directory is treated as a resource name and resolved
            // through GiftResRepository to a local file path.
            if (!path.startsWith(basePath)) {
                filePath = GiftResRepository.queryResPathByName(path)
            }
            getLogger().i(TAG, "showEffectWithPath :: filePath = $filePath")
            val fis = File(filePath)
            // A missing or zero-length file is reported through onError without touching the
            // parser.
            if (!fis.exists() || fis.length() == 0L) {
                mCallback?.onError("file not exist")
                return
            }
            if (parser == null)
                parser = SVGAParser(this)
            // The cache key is the file name without its extension, e.g. files/gift/rose.svga
            // gives rose; a path with no dot, or whose last dot comes before the last slash, makes
            // substring throw, which the catch reports through onError.
            val cacheKey = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."))
            getLogger().i(TAG, "showEffectWithPath :: cacheKey = $cacheKey")
            parser?.parse(FileInputStream(fis), cacheKey, ParseListener(dynamicKeys, dynamicValues, isReversedPlay, setupTypes), true)
        } catch (e: Exception) {
            e.printStackTrace()
            mCallback?.onError(e.message)
        }
    }

    /**
     * 停止播放
     */
    open fun stop() {
        // Passing true asks the player to clear the current frame when stopping.
        this.stopAnimation(true)
    }

    private var currentRes: String? = null

    private var mCallback: EffectCallback? = null

    private var parser: SVGAParser? = null
    /**
     * Set by playEffect and playEffectFromUrl, and cleared by ParseListener on completion or
     * error.
     */
    private var loading = false

    init {
        // Replaces the player's callback with a repeat callback that forwards the finish event to
        // the current mCallback; showEffectWithPath relies on this type when enabling repeat.
        callback = object : SvgaRepeatCallback(this) {
            override fun onFinished() {
                mCallback?.onPlayFinish()
            }
        }
    }
}

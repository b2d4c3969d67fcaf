/*
 * Plays a composite effect by stacking an MP4 view, an image view and a transparent WebView in one
 * frame. startPlay checks that the effect has an MP4 or image resource and stores the data. It
 * then loads the HTML page in the WebView, with query parameters that carry text values and image
 * URLs on a local asset host. Next it starts the MP4 layer, or the image layer when there is no
 * MP4. Requests for that host are routed through the asset loader to a handler, which looks up the
 * matching image in the stored data and returns it as PNG bytes. Both child listeners forward to
 * the one outer listener, wrapped as the composite data, and only once effectData is set.
 */
package com.obrovan.core.effect.view.view.compose

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.webkit.WebViewClientCompat
import app.effect.cache.EffectLoggerHolder
import app.request.LoadHandler
import com.obrovan.core.effect.view.UikitEffectModule
import com.obrovan.core.effect.view.view.img.ImgEffectView
import com.obrovan.core.effect.view.view.mp4.Mp4EffectView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import effect.BaseEffectRes
import effect.ComposeEffectRes
import effect.DynamicRes
import androidx.webkit.WebViewAssetLoader as AssetLoader
import text.isNullOrEmpty
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

class ComposeEffectView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LoadHandler<ComposeEffectRes> {
    private val logTag = ComposeEffectView::class.java.simpleName

    /**
     * Read once at construction; it gates verbose logging and WebView remote content debugging.
     */
    private val debugEnabled = UikitEffectModule.config.debug

    private val mp4View = Mp4EffectView(context)
    private val imgView = ImgEffectView(context)
    private val webView = WebView(context)

    /**
     * Shared by the error callbacks of both child views, so only the first error from either one
     * reaches the listener until cancel resets it.
     */
    private val mp4ErrorFlag = AtomicBoolean(false)
    /**
     * Makes the image finish event reach the listener at most once per startPlay; it is cleared
     * just before the image layer starts.
     */
    private val imgCompleteFlag = AtomicBoolean(false)

    /**
     * Set only by startPlay after validation; read by the asset handler and by every child
     * callback, which drop their events while it is null.
     */
    private var effectData: ComposeEffectRes? = null

    /**
     * Must match both the domain registered with the asset loader and the image URLs built in
     * buildUrl, or image requests are not intercepted.
     */
    private val assetHost = "assets.compose.example"

    inner class AssetResponseHandler(private val context: Context) : AssetLoader.PathHandler {
        override fun handle(key: String): WebResourceResponse? {
            EffectLoggerHolder.getLogger().i(logTag, "handle:: key:${key}")
            // Takes the first entry with this key; if that entry is not an ImageRes, the cast
            // yields null and the request gets the warning and a null response.
            val find = effectData?.dynamicRes?.find { it.key == key } as? DynamicRes.ImageRes
            var ret: WebResourceResponse? = null
            if (debugEnabled) {
                EffectLoggerHolder.getLogger().d(logTag, "handler:: find key:${key}, ${find}")
            }
            val bitmap = find?.bitmap
            if (bitmap != null) {
                val byteArray = toPngBytes(key, bitmap)
                if (byteArray != null) {
                    ret = WebResourceResponse("image/png", "utf-8", ByteArrayInputStream(byteArray))
                }
            } else {
                EffectLoggerHolder.getLogger().w(logTag, "not find res key:${key}")
            }
            return ret
        }

        /**
         * PNG is lossless, so the quality argument of 100 has no effect; any exception is logged
         * and null is returned, so handle answers null.
         */
        fun toPngBytes(key: String, bitmap: Bitmap): ByteArray? {
            try {
                return ByteArrayOutputStream().use { baos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
                    return baos.toByteArray()
                }
            } catch (t: Exception) {
                EffectLoggerHolder.getLogger().e(logTag, "syncLoad:: key:${key}, ${t.message}")
            }
            return null
        }
    }

    /**
     * Passes every request to the asset loader, which answers only URLs on assetHost under a
     * registered path and returns null for the rest.
     */
    inner class AssetWebViewClient(private val assetLoader: AssetLoader) : WebViewClientCompat() {
        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            EffectLoggerHolder.getLogger().i(logTag, "shouldInterceptRequest:: ${request.url}")
            return assetLoader.shouldInterceptRequest(request.url)
        }

        override fun shouldInterceptRequest(
            view: WebView,
            url: String
        ): WebResourceResponse? {
            if (debugEnabled) {
                EffectLoggerHolder.getLogger().i(logTag, "shouldInterceptRequest:: ${url}")
            }
            return assetLoader.shouldInterceptRequest(Uri.parse(url))
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (debugEnabled) {
                EffectLoggerHolder.getLogger().i(logTag, "onPageFinished:: $url")
            }
        }
    }

    /**
     * Children are added in z-order, so the WebView is drawn on top; its transparent background
     * lets the MP4 or image layer show through.
     */
    init {
        addView(mp4View, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(imgView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        bindListeners()
        initWebView()
    }

    private fun bindListeners() {
        mp4View.setListener(object : LoadHandler.LoadListener {
            override fun onStart(data: BaseEffectRes) {
                effectData?.let {
                    listener?.onStart(it)
                }
            }

            override fun onSuccess(data: BaseEffectRes) {
                effectData?.let {
                    listener?.onSuccess(it)
                }
            }

            override fun onError(error: Throwable, data: BaseEffectRes) {
                // 同一时间，如果mp4和img都失败了，只回调一次
                val wrapped = effectData ?: return
                // getAndSet returns the old value, so only the first caller sees false and
                // reports; any later error from either view returns here.
                if (mp4ErrorFlag.getAndSet(true)) {
                    return
                }
                listener?.onError(error, wrapped)
            }

            // Unlike the image path, no flag is used here, so every MP4 finish is forwarded.
            override fun onFinish(data: BaseEffectRes) {
                //mp4与img任一个播放完毕，就回调结束
                effectData?.let {
                    listener?.onFinish(it)
                }
            }

        })

        imgView.setListener(object : LoadHandler.LoadListener {
            override fun onStart(data: BaseEffectRes) {
                effectData?.let {
                    listener?.onStart(it)
                }
            }

            override fun onSuccess(data: BaseEffectRes) {
                effectData?.let {
                    listener?.onSuccess(it)
                }
            }

            override fun onError(error: Throwable, data: BaseEffectRes) {
                // 同一时间，如果mp4和img都失败了，只回调一次
                val wrapped = effectData ?: return
                if (mp4ErrorFlag.getAndSet(true)) {
                    return
                }
                listener?.onError(error, wrapped)
            }

            override fun onFinish(data: BaseEffectRes) {
                val wrapped = effectData ?: return
                // A second finish from the image view in the same play is dropped.
                if (imgCompleteFlag.getAndSet(true)) {
                    return;
                }
                listener?.onFinish(wrapped)
            }

        })

    }

    override fun cancel() {
        mp4View.cancel()
        imgView.cancel()
        // Clearing the flag lets the next play report errors again; imgCompleteFlag is left for
        // startPlay to reset.
        mp4ErrorFlag.set(false)
    }

    fun buildUrl(data: ComposeEffectRes): String {
        val builder = Uri.parse(data.htmlFile).buildUpon()
        for (res in data.dynamicRes.orEmpty()) {
            try {
                if (res is DynamicRes.ImageRes) {
                    builder.appendQueryParameter(res.key, "https://${assetHost}/${res.key}")
                }
                if (res is DynamicRes.TextRes) {
                    val encodedText = Uri.encode(res.text, "UTF-8")
                    builder.appendQueryParameter(res.key, encodedText)

                }
            } catch (t: Exception) {
                EffectLoggerHolder.getLogger().e(logTag, "handleElements:: ${effectData}, $t")
            }

        }
        EffectLoggerHolder.getLogger().i(logTag, "handleElements:: ${builder.build()}")
        return builder.build().toString()

    }

    //2. 初始化 WebView 层（只做一次）
    private fun initWebView() {
        webView.apply {
            // With the cache cleared and LOAD_NO_CACHE set, the page and its images are not served
            // from the cache, so each load goes through the handler again.
            clearCache(true)
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.allowFileAccess = true
            WebView.setWebContentsDebuggingEnabled(debugEnabled)
            settings.allowContentAccess = true
            // Color 0 is fully transparent, which keeps the lower layers visible.
            setBackgroundColor(0)
            setVerticalScrollBarEnabled(false)
            setHorizontalScrollBarEnabled(false)
            // HTTP is allowed as well, so both http and https URLs on assetHost are intercepted.
            val assetLoader = AssetLoader.Builder()
                .setDomain(assetHost)
                .setHttpAllowed(true)
                .addPathHandler("/", AssetResponseHandler(this@ComposeEffectView.context))
                .build()
            setWebViewClient(AssetWebViewClient(assetLoader))

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (debugEnabled) {
                        EffectLoggerHolder.getLogger()
                            .i(logTag, "onProgressChanged:: $newProgress")
                    }
                }
            }
        }
    }


    // 3. 单次更新素材：
    //    - 用新的 path 刷新 WebView
    //    - 根据 MP4 / 图片配置切换播放
    fun startPlay(data: ComposeEffectRes) {
        // A resource counts as absent when it is null or when its url, name and key are all empty.
        val skipMp4 = data.mp4Res == null || (data.mp4Res?.resourceUrl.isNullOrEmpty() && data.mp4Res?.resourceName.isNullOrEmpty() && data.mp4Res?.resourceKey.isNullOrEmpty())
        val skipImg = data.imgRes == null || (data.imgRes?.resourceUrl.isNullOrEmpty() && data.imgRes?.resourceName.isNullOrEmpty() && data.imgRes?.resourceKey.isNullOrEmpty())
        // With neither layer playable, the error goes straight to the listener with the raw data;
        // effectData is left unchanged and nothing is loaded.
        if (skipMp4 && skipImg) {
            EffectLoggerHolder.getLogger().e(logTag, "startPlay:: compose effect img and mp4 res is null")
            listener?.onError(Throwable("compose effect img and mp4 res is null"), data)
            return
        }
        if (debugEnabled) {
            EffectLoggerHolder.getLogger().i(logTag, "startPlay:: ${data}")
        }
        effectData = data
        // With no HTML file the WebView is not loaded, but the MP4 or image layer still starts.
        if (data.htmlFile.isNullOrEmpty()) {
            EffectLoggerHolder.getLogger().i(logTag, "startPlay:: path is null")
        } else {
            EffectLoggerHolder.getLogger().i(logTag, "startPlay:: path is ${data.resourceUrl}")
            data.htmlFile?.let {
                val url = buildUrl(data)
                JSHookAop.loadUrl(webView, url)
                webView.loadUrl(url)
            }

        }
        // MP4 takes priority and the image plays only when there is no MP4; looping is turned off
        // so the image can finish and trigger onFinish.
        if (!skipMp4) {
            mp4View.startPlay(data.mp4Res!!)
        } else if (!skipImg) {
            data.imgRes?.looping = false
            imgCompleteFlag.set(false)
            imgView.startPlay(data.imgRes!!)
        }

    }

    // 4. View 销毁时释放 WebView
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // The WebView is destroyed on detach, and any exception thrown while doing so is
            // ignored.
            webView.destroy()
        } catch (t: Exception) {
        }
    }

    /**
     * Holds a single outer listener, and each call to setListener replaces the previous one.
     */
    private var listener: LoadHandler.LoadListener? = null
    override fun setListener(listener: LoadHandler.LoadListener) {
        this.listener = listener
    }

}

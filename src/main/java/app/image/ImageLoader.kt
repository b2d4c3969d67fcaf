/*
 * Loads images with Glide, either into an ImageView or as a Bitmap handed to a BitmapCallback or
 * returned from a suspend call. Each public entry point validates its view, context and source,
 * and returns early with a log line when that check fails. It then builds a RequestBuilder and
 * passes it to applyToView or applyBitmapCallback. Both of those go through applyRequestOptions,
 * which adds scale, blur and circle or corner transformations, the cache strategy, the placeholder
 * and a fresh LoadListener before the load starts. URL loads may do circle cropping by rewriting
 * the URL with an x-oss-process parameter instead of a local CircleCrop.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.glide.blur.NativeBlurTransformation
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obrovan.base.media.imageloader.CacheType
import com.obrovan.base.media.imageloader.ImageScaleType
import image.load.ImageLoadResult
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import media.sdk.logger
import media.sdk.MediaSdk
import text.isNullOrEmpty

internal object ImageLoader {

    /**
     * Log tag for the loader's own messages; LoadListener logs under its own tag.
     */
    private val tag = ImageLoader::class.java.simpleName

    // region ------------------------------------ 插入 ------------------------------------

    /**
     * 查看gif
     */
    fun loadGifUrl(
        view: ImageView?,
        url: String?,
        @DrawableRes placeholder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {

        val context = view?.context
        // A null view, a null or dead context, or a null or blank url ends the call here, so
        // nothing is loaded into the view.
        if (view == null || context == null || !AppUtils.isContextAlive(context) || url == null || url.isBlank()) {
            logger.e(tag, "loadGift :: context or ImageView not exist")
            return
        }

        // asGif() makes Glide decode the source as an animated GIF instead of the default Drawable
        // type.
        val request = Glide.with(context).asGif().load(url)

        applyToView(
            view = view,
            request = request,
            placeholder = placeholder,
            circle = circle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            scaleType = scaleType,
            cacheType = cacheType,
        )
    }

    fun customLoadFile(
        context: Context?,
        file: File?,
        callback: BitmapCallback,
    ) {
        // The file must exist on disk; when any check fails the callback is never invoked, so
        // callers must not wait on it for failure.
        if (context == null || !AppUtils.isContextAlive(context) || file == null || !file.exists()) {
            logger.e(tag, "customLoad(Context, File?, ImageCallback) :: context or file not exist")
            return
        }
        // No size, shape or cache arguments are passed on, so applyBitmapCallback's defaults
        // apply: original size, FitCenter, AUTO cache.
        val request = Glide.with(context).asBitmap().load(file)

        applyBitmapCallback(
            context = context,
            request = request,
            callback = callback,
        )
    }

    /**
     * 获取指定大小ImageView中的bitmap
     */
    fun customLoadUrl(
        context: Context?,
        url: String?,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        callback: BitmapCallback,
    ) {
        // As in customLoadFile, a failed check only logs; the callback is not called with null.
        if (context == null || !AppUtils.isContextAlive(context) || url.isNullOrEmpty()) {
            logger.e(
                tag,
                "customLoad(Context, String, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null"
            )
            return
        }

        logger.v(tag, "customLoad :: url = $url")
        val request = Glide.with(context).asBitmap().load(url)
        applyBitmapCallback(
            context = context,
            request = request,
            width = width,
            height = height,
            circle = circle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            cacheType = cacheType,
            callback = callback,
        )
    }


    /**
     * 获取指定大小ImageView中的bitmap
     */
    suspend fun customLoadFileSync(
        context: Context?,
        file: File?,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
    ): Bitmap? {
        // Created before validation so that both branches finish at the same await below.
        val deferred = CompletableDeferred<Bitmap?>()
        if (context == null || !AppUtils.isContextAlive(context) || file == null || !file.exists()) {
            // Completing with null up front makes await return null at once, without suspending.
            deferred.complete(null)
            logger.e(
                tag,
                "customLoadSync(Context, File, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null or url is isStrictEmpty"
            )
        } else {
            logger.v(tag, "customLoad :: file = ${file.path}")
            val request = Glide.with(context).asBitmap().load(file)
            applyBitmapCallback(
                context = context,
                request = request,
                width = width,
                height = height,
                circle = circle,
                cornerRadius = cornerRadius,
                blurRadius = blurRadius,
                cacheType = cacheType,
            ) {
                // Bridges the callback to the suspend result: await returns only once ImageTarget
                // invokes this callback.
                deferred.complete(it)
            }
        }
        // Suspends the calling coroutine until the deferred is completed by one of the two
        // branches.
        return deferred.await()
    }

    /**
     * 获取指定大小ImageView中的bitmap
     */
    suspend fun customLoadUrlSync(
        context: Context?,
        url: String?,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
    ): Bitmap? {
        // Same bridge as customLoadFileSync, but validates a URL string instead of an existing
        // file.
        val deferred = CompletableDeferred<Bitmap?>()
        if (context == null || !AppUtils.isContextAlive(context) || url.isNullOrEmpty()) {
            deferred.complete(null)
            logger.e(
                tag,
                "customLoad(Context, String, Int, Int, Boolean, Number, Number, CacheType, ImageCallback) :: context is Null or url is isStrictEmpty"
            )
        } else {
            logger.v(tag, "customLoad :: url = $url")
            val request = Glide.with(context).asBitmap().load(url)
            applyBitmapCallback(
                context = context,
                request = request,
                width = width,
                height = height,
                circle = circle,
                cornerRadius = cornerRadius,
                blurRadius = blurRadius,
                cacheType = cacheType,
            ) {
                // Whatever Bitmap (or null) the target passes to the callback becomes the
                // function's return value.
                deferred.complete(it)
            }
        }
        return deferred.await()
    }

    //region ---------- 加载文件 ----------

    /**
     * 加载文件
     */
    fun loadFile(view: ImageView?, file: File) = loadFileOptions(
        view = view,
        file = file,
    )

    /**
     * 加载文件
     */
    fun loadFileWithSize(view: ImageView?, file: File, @DrawableRes placeholder: Int) =
        loadFileOptions(
            view = view,
            file = file,
            placeholder = placeholder,
        )

    /**
     * 加载文件
     */
    fun loadFileWithStyle(
        view: ImageView?,
        file: File,
        @DrawableRes placeholder: Int,
        circle: Boolean,
        cornerRadius: Number,
        blurRadius: Number,
        scaleType: ImageScaleType,
    ) = loadFileOptions(
        view = view,
        file = file,
        placeholder = placeholder,
        circle = circle,
        cornerRadius = cornerRadius,
        blurRadius = blurRadius,
        scaleType = scaleType,
    )

    /**
     * 加载文件
     */
    fun loadFileOptions(
        view: ImageView?,
        file: File,
        @DrawableRes placeholder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        // The file itself is not checked for existence here. A failed file load is not reported by
        // LoadListener, which only reports models starting with "http".
        val context = view?.context
        if (view == null || context == null || !AppUtils.isContextAlive(context)) {
            logger.e(tag, "load :: context or ImageView is null")
            return
        }

        logger.i(tag, "load :: file = $file")
        // Without asBitmap() or asGif(), Glide picks the decoder from the file's content and loads
        // a Drawable.
        val request = Glide.with(context).load(file)

        applyToView(
            view = view,
            request = request,
            placeholder = placeholder,
            circle = circle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            scaleType = scaleType,
            cacheType = cacheType,
        )
    }

    //endregion

    //region ---------- 加载资源 ----------

    /**
     * 加载资源
     */
    fun loadResource(
        view: ImageView?,
        @DrawableRes resId: Int?,
        @DrawableRes placeholder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val context = view?.context
        // A null resource id is rejected together with a missing view or dead context.
        if (view == null || context == null || !AppUtils.isContextAlive(context) || resId == null) {
            logger.e(tag, "load :: context or ImageView is null")
            return
        }

        logger.i(tag, "load :: resId = $resId")
        val request = Glide.with(context).load(resId)

        applyToView(
            view = view,
            request = request,
            placeholder = placeholder,
            circle = circle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            scaleType = scaleType,
            cacheType = cacheType,
        )
    }

    //endregion

    //region ---------- 加载图片 ----------

    /**
     * 加载图片
     */
    fun loadUrl(
        view: ImageView?,
        url: String?,
        @DrawableRes placeholder: Int = -1,
        isCircle: Boolean = false,
        cornerRadius: Number = 0f,
    ) = loadUrlOptions(
        view = view,
        url = url,
        placeholder = placeholder,
        circle = isCircle,
        cornerRadius = cornerRadius,
    )

    /**
     * 加载图片，可裁成圆形
     */
    fun loadImage(view: ImageView?, url: String?, isCircle: Boolean = false, circleCrop: Boolean = false) =
        loadUrlOptions(view = view, url = url, circle = isCircle || circleCrop)

    /**
     * 加载图片：资源 id 或图片地址
     */
    fun load(view: ImageView?, model: Any?) {
        // An Int is treated as a drawable resource id. Anything else is turned into a string and
        // loaded as a URL, so a File goes through its path string, and a null model becomes a null
        // url that loadUrlOptions rejects.
        if (model is Int) loadResource(view, model) else loadUrl(view, model?.toString())
    }

    /**
     * 加载图片
     */
    fun loadUrlOptions(
        view: ImageView?,
        url: String?,
        @DrawableRes placeholder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {
        val context = view?.context
        if (view == null || context == null || !AppUtils.isContextAlive(context) || url == null || url.isBlank()) {
            logger.e(tag, "load :: context or ImageView is null")
            return
        }

        val realCircle: Boolean
        val realUrl = if (circle && MediaSdk.getConfig().circleEnable && !url.contains("@!checking")) {
            realCircle = false
            getImageUrlWithCircle(url)
        } else {
            realCircle = circle
            url
        }

        // Logs both the requested and the effective circle flag, to show whether URL-side or local
        // cropping was chosen.
        if (MediaSdk.getConfig().debug) {
            logger.v(tag, "load :: circle=$circle, realCircle=$realCircle, rawUrl=$url, url = $realUrl")
        }

        // view.context is the same context that passed the alive check above.
        val request = Glide.with(view.context).load(realUrl)

        applyToView(
            view = view,
            request = request,
            placeholder = placeholder,
            circle = realCircle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            scaleType = scaleType,
            cacheType = cacheType,
        )
    }

    //endregion

    /**
     * 加载gif
     */
    fun loadGif(view: ImageView?, file: File) {
        // Delegates with every styling option left at loadGifFile's defaults.
        loadGifFile(view, file)
    }

    /**
     * 加载gif
     */
    fun loadGifFile(
        view: ImageView?,
        file: File,
        @DrawableRes placeholder: Int = -1,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        scaleType: ImageScaleType = ImageScaleType.AUTO,
        cacheType: CacheType = CacheType.AUTO,
    ) {

        val context = view?.context
        if (view == null || context == null || !AppUtils.isContextAlive(context)) {
            logger.e(tag, "loadGift :: context or ImageView not exist")
            return
        }

        val request = Glide.with(context).asGif().load(file)

        applyToView(
            view = view,
            request = request,
            placeholder = placeholder,
            circle = circle,
            cornerRadius = cornerRadius,
            blurRadius = blurRadius,
            scaleType = scaleType,
            cacheType = cacheType,
        )
    }

    // endregion

    // region ------------------------------------ 工具 ------------------------------------

    @SuppressLint("CheckResult")
    private fun <T> applyToView(
        view: ImageView,
        request: RequestBuilder<T>,
        placeholder: Int,
        circle: Boolean,
        cornerRadius: Number,
        blurRadius: Number,
        scaleType: ImageScaleType,
        cacheType: CacheType,
    ) {
        // AUTO follows the ImageView's own scale type. Types without a Glide counterpart here,
        // such as FIT_XY, CENTER or MATRIX, fall back to FIT_CENTER.
        val realScaleType = if (scaleType == ImageScaleType.AUTO) {
            when (view.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> ImageScaleType.CENTER_CROP
                ImageView.ScaleType.FIT_CENTER -> ImageScaleType.FIT_CENTER
                ImageView.ScaleType.CENTER_INSIDE -> ImageScaleType.CENTER_INSIDE
                else -> ImageScaleType.FIT_CENTER
            }
        } else {
            scaleType
        }

        val context = view.context

        // centerCropDefault only matters for ImageScaleType values other than the three mapped
        // above.
        applyRequestOptions(
            context = context,
            scaleType = realScaleType,
            request = request,
            centerCropDefault = true,
            circle = circle,
            cornerRadius = cornerRadius.toInt(),
            blurRadius = blurRadius.toFloat(),
            placeholder = placeholder,
            cacheType = cacheType,
        )

        // Starts the load and binds it to the view; every option must already be set on the
        // builder before this call.
        request.into(view)
    }

    /**
     * Configures the builder in place, which is why the return values of its calls are ignored and
     * CheckResult is suppressed, and returns that same builder. Transformations run in the order
     * added: scale first, then blur, then circle or corners. For example, CENTER_CROP with blur 10
     * and circle gives CenterCrop, NativeBlurTransformation, CircleCrop.
     */
    @SuppressLint("CheckResult")
    private fun <T> applyRequestOptions(
        context: Context,
        scaleType: ImageScaleType,
        request: RequestBuilder<T>,
        centerCropDefault: Boolean,
        circle: Boolean,
        cornerRadius: Int,
        blurRadius: Float,
        placeholder: Int,
        cacheType: CacheType,
    ): RequestBuilder<T> {
        // 裁剪类型
        //region -------- crop --------
        val transformations = arrayListOf<Transformation<Bitmap>>()

        // Picks at most one scale transformation; the else branch adds CenterCrop only when
        // centerCropDefault is true.
        when (scaleType) {
            ImageScaleType.FIT_CENTER -> {
                transformations.add(FitCenter())
            }
            ImageScaleType.CENTER_CROP -> {
                transformations.add(CenterCrop())
            }
            ImageScaleType.CENTER_INSIDE -> {
                transformations.add(CenterInside())
            }
            else -> {
                if (centerCropDefault) {
                    transformations.add(CenterCrop())
                }
            }
        }

        //endregion

        //region -------- transformation --------
        if (blurRadius > 0) {
            // Only a positive radius adds blur; zero or negative values skip it.
            transformations.add(NativeBlurTransformation(context, blurRadius))
        }
        // A circle takes priority, so cornerRadius is ignored whenever circle is true.
        if (circle) {
            transformations.add(CircleCrop())
        } else if (cornerRadius > 0) {
            transformations.add(RoundedCorners(cornerRadius))
        }

        // AUTO and ALL set only the disk strategy and leave memory caching at Glide's default. MEM
        // turns disk caching off but keeps the memory cache. DISK keeps automatic disk caching but
        // skips memory. NONE turns both off.
        when (cacheType) {
            CacheType.AUTO -> request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            CacheType.ALL -> request.diskCacheStrategy(DiskCacheStrategy.ALL)
            CacheType.MEM -> {
                request.diskCacheStrategy(DiskCacheStrategy.NONE)
                request.skipMemoryCache(false)
            }
            CacheType.DISK -> {
                request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                request.skipMemoryCache(true)
            }
            CacheType.NONE -> {
                request.diskCacheStrategy(DiskCacheStrategy.NONE) // 禁用本地缓存
                request.skipMemoryCache(true) // 跳过读取内存缓存
            }
        }

        // All collected transformations are passed in one transform call so that Glide chains them
        // in list order; an empty list leaves the request untransformed.
        if (transformations.isNotEmpty()) {
            request.transform(*transformations.toTypedArray())
        }
        //endregion

        //region -------- 配置 --------

        if (placeholder != 0) { // Value of '0' not valid
            request.placeholder(placeholder)
        }

        //endregion

        request.listener(LoadListener())

        // Before returning, the builder gets a new LoadListener whose timer starts when it is
        // created here, before into() begins the load; listener() replaces any listener set
        // earlier on this builder.
        return request
    }

    /**
     * Always uses FIT_CENTER, no placeholder and an ImageTarget that forwards the result to the
     * callback. Because the scale type is fixed, centerCropDefault has no effect here.
     */
    @SuppressLint("CheckResult")
    private fun applyBitmapCallback(
        context: Context,
        request: RequestBuilder<Bitmap>,
        width: Int = Target.SIZE_ORIGINAL,
        height: Int = Target.SIZE_ORIGINAL,
        circle: Boolean = false,
        cornerRadius: Number = 0f,
        blurRadius: Number = 0f,
        cacheType: CacheType = CacheType.AUTO,
        callback: BitmapCallback,
    ) {
        // Zero or negative sizes mean original size. Example: width 200 and height 0 give a 200 by
        // SIZE_ORIGINAL target.
        val realWidth = if (width <= 0) Target.SIZE_ORIGINAL else width
        val realHeight = if (height <= 0) Target.SIZE_ORIGINAL else height
        val imageTarget = ImageTarget(realWidth, realHeight, callback)

        applyRequestOptions(
            context = context,
            scaleType = ImageScaleType.FIT_CENTER,
            request = request,
            centerCropDefault = width > 0 && height > 0,
            circle = circle,
            cornerRadius = cornerRadius.toInt(),
            blurRadius = blurRadius.toFloat(),
            placeholder = -1,
            cacheType = cacheType,
        )

        // Starts the load into the custom target rather than a view.
        request.into(imageTarget)
    }

    /**
     * 给 url 加上圆形裁剪后缀
     */
    fun getImageUrlWithCircle(url: String?): String? {
        // Rewrites a URL so that image processing behind it returns a circular crop with radius
        // 400, in webp where no format is given.
        if (MediaSdk.getConfig().debug) {
            logger.v(tag, "getImageUrlWithCircle :: url = $url")
        }
        // Null or blank input is returned unchanged, so a non-blank url always yields a non-null
        // result.
        if (url == null || url.isBlank()) {
            return url
        }

        var result = url

        // 去掉 @ 及其后面的内容
        if (result.contains("@")) {
            // Drops everything from the first '@', including any query after it. Example:
            // "a.jpg@!thumb?v=1" becomes "a.jpg".
            result = result.substringBefore("@")
        }

        // With no processing parameter yet, one is appended using '&' when a query exists, else
        // '?'. Example: "a.jpg?v=2" becomes
        // "a.jpg?v=2&x-oss-process=image/circle,r_400/format,webp".
        if (!result.contains("x-oss-process")) {
            if (result.contains("?")) {
                result += "&"
            } else {
                result += "?"
            }
            result += "x-oss-process=image/circle,r_400/format,webp"
        } else {
            // With an existing parameter that has no "/circle", the circle step is inserted at the
            // end of that parameter's value. Example: "a.jpg?x-oss-process=image/resize,w_100&v=1"
            // becomes "a.jpg?x-oss-process=image/resize,w_100/circle,r_400/format,webp&v=1".
            if (!result.contains("/circle")) {
                // The end is the first '&' after the parameter name, or the end of the string when
                // none follows.
                val end = result.indexOf('&', result.indexOf("x-oss-process")).let { if (it < 0) result.length else it }
                var suffix = "/circle,r_400"
                // The "format" check scans the whole URL, so the word anywhere in it suppresses
                // the webp step.
                if (!result.contains("format")) {
                    suffix += "/format,webp"
                }
                result = result.substring(0, end) + suffix + result.substring(end)
            }
        }

        return result
    }

    // endregion

    /**
     * 记录加载耗时并上报加载结果
     */
    internal class LoadListener<T> : RequestListener<T> {

        /**
         * Separate tag so listener messages can be told apart from the loader's own.
         */
        private val tag = LoadListener::class.java.simpleName
        /**
         * Captured when the listener is built in applyRequestOptions, so each cost includes any
         * wait before the fetch starts, not only the transfer.
         */
        private val startTime = SystemClock.elapsedRealtime()

        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean,
        ): Boolean {
            // Only models whose trimmed string starts with "http" are logged and reported; files
            // and resource ids fail silently here.
            val url = model?.toString()?.trim()
            if (url != null && url.startsWith("http")) {
                val cost = SystemClock.elapsedRealtime() - startTime
                logger.e(
                    tag,
                    "onLoadFailed :: isFirstResource = $isFirstResource, cost = $cost, model = $model, \nexp = ${
                        Log.getStackTraceString(
                            exception
                        )
                    }"
                )
                // Logs each root cause of the Glide failure under this tag, in addition to the
                // full stack trace above.
                exception?.logRootCauses(tag)
                // Reports the failure with the raw model string, the elapsed milliseconds and the
                // exception, which may be null.
                MediaSdk.notifyResult(
                    result = ImageLoadResult(
                        url = model.toString(),
                        cost = cost.toInt(),
                        success = false,
                        throwable = exception
                    )
                )
            }
            // Returning false lets Glide continue its normal failure handling on the target, such
            // as showing an error drawable.
            return false
        }

        override fun onResourceReady(
            resource: T & Any,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // Only network loads are reported; memory and disk cache hits produce no timing
            // result.
            if (dataSource == DataSource.REMOTE) {
                val cost = SystemClock.elapsedRealtime() - startTime
                logger.v(
                    tag,
                    "onResourceReady :: isFirstResource = $isFirstResource, cost = $cost, model = $model, dataSource = $dataSource"
                )
                // The success report mirrors the failure report, with the throwable set to null.
                MediaSdk.notifyResult(
                    result = ImageLoadResult(
                        url = model?.toString() ?: "",
                        cost = cost.toInt(),
                        success = true,
                        throwable = null,
                    )
                )
            }
            // Returning false lets Glide deliver the resource to the target as usual.
            return false
        }
    }
}

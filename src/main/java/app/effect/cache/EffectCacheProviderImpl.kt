/*
 * Resolves an effect request to a typed resource, preferring files already on the device and
 * falling back to a download. findRes derives an id and runs resolveRes, which tries an info
 * lookup and then a fixed chain of per-type local paths. Only when that yields nothing does it
 * fill in online URLs or wait for a download. buildRes is the one place that turns a path and type
 * string into a resource. The request itself is changed along the way: urls, type and visible may
 * be rewritten.
 */
package app.effect.cache

import android.text.TextUtils
import app.log4.LogFacade
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.view.bean.EffectFileType
import effect.BaseEffectRes
import effect.ComposeEffectRes
import effect.EffectRequest
import effect.ImageRes
import effect.Mp4EffectRes
import effect.SvgaEffectRes
import effect.YYevaRes
import gift.res.GiftResRepository
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import text.isNullOrEmpty

class EffectCacheProviderImpl : EffectCacheProvider {

    private val tag = EffectCacheProviderImpl::class.java.simpleName

    override suspend fun findRes(request: EffectRequest): BaseEffectRes? {
        // Without an id or a name nothing can be derived, so the lookup stops before touching the
        // repository.
        if (request.id.isNullOrEmpty() && request.name.isNullOrEmpty()) {
            LogFacade.error(tag, "findRes:: id and name is isStrictEmpty $request")
            return null
        }
        val id = parseResId(request)
        // 1. 优先查询本地资源
        val localRes = resolveRes(id, request)
        // When no id could be derived, for example from a name with no digits, the local result is
        // returned as is, even if null, because every download below needs an id.
        if (id.isNullOrEmpty() || localRes != null) {
            return localRes
        }
        // 2. 本地不存在就解析链接并下载资源
        LogFacade.info(tag, "findRes() :: $request, downloadEffectRes")
        val result: BaseEffectRes?
        return try {
            // URLs are filled in only when the request has none yet; addOnlineRes can leave urls
            // empty when no matching URL exists.
            if (request.urls.isNullOrEmpty()) {
                addOnlineRes(id, request)
            }
            LogFacade.info(tag, "findRes() :: $request, ${JsonUtil.toJson(request.urls)}")
            if (!request.urls.isNullOrEmpty()) {
                // With URLs known, the download is started without waiting, and not at all for
                // images; the callback only logs, and this call yields null.
                if (request.type != EffectFileType.IMAGE) {
                    GiftResRepository.downloadSingleEffectRes(id) { isSuccess, path, msg ->
                        LogFacade.debug(
                            tag,
                            "downloadEffectRes isSuccess=$isSuccess, path=$path, msg=$msg"
                        )
                    }
                }
                result = null
            } else {
                // id is non-null here because an empty id returned above. A null result from a
                // failed download triggers exactly one more attempt, while a timeout throws
                // instead and skips the retry.
                result = downloadEffectRes(id!!, request) ?: run {
                    LogFacade.info(tag, "findRes() :: $request, downloadEffectRes failed retry download")
                    downloadEffectRes(id, request)
                }
            }
            // Uses the raw request.id, not the id parsed from the name, and only ever clears
            // visible.
            if (!GiftResRepository.isGiftAvailable(request.id)) {
                request.visible = false
            }

            result
        } catch (e: TimeoutCancellationException) {
            LogFacade.error(tag, "findRes() :: $request, downloadEffectRes failed ")
            null
        }
    }

    /**
     * With no type, candidate URLs are tried in the order YYEVA, MP4, SVGA, IMAGE, and the first
     * non-empty one also fixes request.type. If none matches, urls and type stay unchanged. With a
     * type, urls becomes a one-element list, or an empty list when there is no URL.
     */
    private fun addOnlineRes(id: String?, request: EffectRequest) {
        if (request.type == null) {
            // 自动提取响应的动效资源
            for (fileType in listOf(
                EffectFileType.YYEVA,
                EffectFileType.MP4,
                EffectFileType.SVGA,
                EffectFileType.IMAGE,
            )) {
                val url = getResPath(id, fileType)
                if (!TextUtils.isEmpty(url)) {
                    request.urls = listOfNotNull(url)
                    request.type = fileType
                    break
                }
            }
            EffectLoggerHolder.getLogger()
                .verbose(tag, "addOnlineRes:: 使用在线资源 $request")
        } else {
            request.urls = listOfNotNull(getResPath(id, request.type!!))
        }
    }

    /**
     * Returns null when path is empty or the type string matches none of the handled types. The
     * shared fields at the end are written after the per-type setup, so they override anything set
     * there.
     */
    private fun buildRes(
        path: String?,
        effectType: String?,
        resId: String?,
        request: EffectRequest,
    ): BaseEffectRes? {
        var res: BaseEffectRes? = null
        if (!TextUtils.isEmpty(path)) {
            when (effectType) {
                EffectFileType.YYEVA.type -> {
                    res = YYevaRes()
                }

                EffectFileType.MP4.type -> {
                    res = Mp4EffectRes()
                    res.speed = request.alpha
                }

                EffectFileType.SVGA.type -> {
                    res = SvgaEffectRes()
                    res.mp3 = GiftResRepository.getMusicResPath(resId)
                }

                // Each part is added only when its local path or its URL is known; the local path
                // goes in resourceUrl and the URL in resourceName.
                EffectFileType.COMPOSE.type -> {
                    val compose = ComposeEffectRes()
                    val mp4Path = GiftResRepository.getMp4ResPath(resId)
                    val mp4Url = GiftResRepository.getMp4Url(resId)
                    if (!mp4Path.isNullOrEmpty() || !mp4Url.isNullOrEmpty()) {
                        val mp4Res = Mp4EffectRes()
                        mp4Res.resourceUrl = mp4Path
                        mp4Res.resourceName = mp4Url
                        compose.mp4Res = mp4Res
                    }
                    val imgPath = GiftResRepository.getImgResPath(resId)
                    val imgUrl = GiftResRepository.getGiftImage(resId!!)
                    if (!imgPath.isNullOrEmpty() || !imgUrl.isNullOrEmpty()) {
                        val imgRes = ImageRes()
                        imgRes.resourceUrl = imgPath
                        imgRes.resourceName = imgUrl
                        // Mirrored playback gets 400 more, so 3000 becomes 3400, while 0 stays 0
                        // because the extra is only added to positive durations.
                        imgRes.duration =
                            if (request.duration > 0L && request.mirrored) request.duration + 400 else request.duration
                        compose.imgRes = imgRes
                    }
                    val htmlFilePath = GiftResRepository.getWebResPath(resId)
                    // An asset name ending in .html is loaded from the app assets; otherwise the
                    // stored web file is used, or an empty string when there is none.
                    compose.htmlFile = if (request.assetsName?.endsWith(".html") == true) {
                        "file:///android_asset/${request.assetsName}"
                    } else {
                        if (htmlFilePath.isNullOrEmpty()) "" else "file:///$htmlFilePath"
                    }
                    res = compose
                }

                EffectFileType.IMAGE.type -> {
                    val imageRes = ImageRes()
                    imageRes.clear = request.clipToBounds
                    res = imageRes
                }
            }
            // 公共属性
            res?.resourceId = resId
            res?.resourceUrl = path
            res?.duration = request.duration
            res?.looping = request.loop
        }

        return res
    }

    /**
     * Turns the repository's callback download into a suspending call limited to 10 seconds. On
     * success the stored file is found again through resolveRes; on failure the call resumes with
     * null.
     */
    private suspend fun downloadEffectRes(id: String, request: EffectRequest): BaseEffectRes? {
        return withTimeout(10_000) {
            suspendCancellableCoroutine { continuation ->
                LogFacade.debug(tag, "downloadEffectRes id=$id")
                GiftResRepository.downloadSingleEffectRes(id) { isSuccess, path, msg ->
                    LogFacade.debug(
                        tag,
                        "downloadEffectRes isSuccess=$isSuccess, path=$path, msg=$msg"
                    )
                    // After a timeout cancels the continuation, a late callback must not resume
                    // it, so it is checked first.
                    if (continuation.isActive) {
                        continuation.resume(if (isSuccess) resolveRes(id, request) else null) {}
                    }
                }
            }
        }
    }

    /**
     * Falls back to the first run of digits in the name, so "gift_1024_big" gives "1024"; a name
     * without digits gives null.
     */
    private fun parseResId(request: EffectRequest): String? {
        var id: String? = request.id
        if (id.isNullOrEmpty() && !request.name.isNullOrEmpty()) {
            val matchResult = Regex("\\d+").find(request.name ?: "")
            id = matchResult?.value
        }
        return id
    }

    /**
     * A type not handled below yields a null path, so buildRes returns null.
     */
    private fun getLocalRes(
        id: String?,
        request: EffectRequest,
        type: EffectFileType,
    ): BaseEffectRes? {
        LogFacade.info(tag, "getLocalRes:: $request, type = $type")
        val resourcePath = when (type) {
            EffectFileType.SVGA -> {
                val name = request.name
                // Names with this prefix use the avatar path, with an empty id when none was
                // derived.
                if (name != null && name.startsWith("avatar_gift_id_")) {
                    GiftResRepository.getAvatarResPath(name, id ?: "")
                } else {
                    GiftResRepository.getSvgaResPath(id)
                }
            }

            EffectFileType.MP4 -> {
                GiftResRepository.getMp4ResPath(id)
            }

            EffectFileType.YYEVA -> {
                GiftResRepository.getYyevaResPath(id)
            }

            EffectFileType.COMPOSE -> {
                // An asset name in the request takes precedence over the repository path.
                request.assetsName ?: GiftResRepository.getGiftResPath(id)
            }

            EffectFileType.IMAGE -> {
                GiftResRepository.getImgResPath(id)
            }

            else -> null
        }
        return buildRes(resourcePath, type.type, id, request)
    }

    /**
     * Maps a type to its remote URL. COMPOSE prefers the MP4 URL and falls back to the gift image,
     * and IMAGE needs a non-empty id.
     */
    private fun getResPath(id: String?, type: EffectFileType): String? = when (type) {
        EffectFileType.YYEVA -> {
            val giftYyeva: String? = GiftResRepository.getYyevaUrl(id)
            giftYyeva
        }

        EffectFileType.SVGA -> GiftResRepository.getSvgaUrl(id)
        EffectFileType.MP4 -> GiftResRepository.getMp4Url(id)
        EffectFileType.IMAGE -> if (!id.isNullOrEmpty()) GiftResRepository.getGiftImage(id ?: "") else null
        EffectFileType.COMPOSE -> GiftResRepository.getMp4Url(id)
            ?: GiftResRepository.getGiftImage(id.orEmpty())

        else -> null
    }

    /**
     * The info lookup comes first, then the file lookup, where the name loses its extension
     * ("rocket.svga" becomes "rocket"). The type string returned here, not request.type, picks the
     * builder.
     */
    private fun queryResInfo(id: String?, request: EffectRequest): BaseEffectRes? {
        val giftResInfo = GiftResRepository.getResFromInfoJson(id, request.name, request.type?.type)
            ?: GiftResRepository.getResFromFile(
                id,
                request.name?.substringBeforeLast("."),
                request.type?.type
            )
        return buildRes(giftResInfo?.filePath, giftResInfo?.fileType, id, request)
    }

    /**
     * Keeps the first non-null result in this order: the info lookup, the requested type (YYEVA
     * when none), then YYEVA, MP4, SVGA, IMAGE and COMPOSE.
     */
    private fun resolveRes(id: String?, request: EffectRequest): BaseEffectRes? =
        queryResInfo(id, request)
            ?: getLocalRes(id, request, request.type ?: EffectFileType.YYEVA)
            ?: getLocalRes(id, request, EffectFileType.YYEVA)
            ?: getLocalRes(id, request, EffectFileType.MP4)
            ?: getLocalRes(id, request, EffectFileType.SVGA)
            ?: getLocalRes(id, request, EffectFileType.IMAGE)
            ?: getLocalRes(id, request, EffectFileType.COMPOSE)

}

/*
 * Turns gift animation requests and their outcomes into analytics events. trackNoConfig sends a
 * tracker event directly, while trackPlayEffect and trackPlayResult fill a PlayEffect record
 * through a builder lambda and pass it to reportPlayEffect. That method builds tags from the raw
 * sender and receiver, passes those ids through compactString, leaves out most empty or
 * non-positive fields and reports the rest. The three track methods send nothing unless the effect
 * module's trace flag is on.
 */
package effect.tracking

import analytics.Analytics
import android.text.TextUtils
import app.core2.decodeText
import com.obrovan.core.effect.view.UikitEffectModule
import effect.BaseEffectRes
import effect.ComposeEffectRes
import effect.EffectRequest
import effect.ImageRes
import effect.Mp4EffectRes
import effect.SvgaEffectRes
import effect.YYevaRes

/**
 * effect埋点数据收集器
 */
internal object EffectTracker {

    /**
     * Prefix of the error field when no resource was found, giving the value find_res,no res.
     */
    private val findResType = "find_res"
    private val playType = "play"

    // 埋点数据对象
    data class PlayEffect(
        var effectType: String? = "",    // 动画资源类型，有效值：svga,mp4,yyeva,compose,img,other
        var scene: String? = "",          // 触发动画的业务场景
        var localRes: String? = "",      // 本地资源具体的路径
        var onlineRes: String? = "",    // 线上资源的url
        var loop: Boolean? = false,        // 是否循环播放
        var resDownloadCount: Int? = 0, // 资源文件下载次数
        var playerType: String? = "",    // 播放器类型
        var error: String? = "",          // 播放错误原因，成功则忽略
        var giftId: Int? = 0,          // 礼物id
        var giftName: String? = "",    // 礼物名称
        var giftUUID: String? = "",    // 礼物唯一id
        var giftSender: String? = "",    // 送礼人
        var giftReceiver: String? = "",  // 收礼人
        var faceNextGiftId: Int? = 0,       // 下一个播放的礼物id
        var faceNextGiftUUID: String? = "",    // 下一个播放的礼物uuid
        var videoRatio: String? = "",    // 视频流播放区域的宽高比（动画为compose时才有效）
        var imgRatio: String? = "",    // 贴图资源宽高比（动画为compose时才有效）
        var isHWDecoderSupported: Int? = 0   // 是否支持硬件解码（支持传1，不支持传0），仅mp4动画有效
    )

    /**
     * Null or a string of up to 13 characters is returned unchanged, and a longer one goes through
     * decodeText. For example, a 5-character id comes back as is, while a 20-character one is
     * decoded.
     */
    fun compactString(s: String?): String? {
        var content = s
        if (s?.length ?: 0 > 13) {
            content = decodeText(s ?: "")
        }
        return content
    }

    /**
     * 构建动画相关tag
     */
    fun buildTags(a: PlayEffect): List<String> {
        // The ids are compared before any compactString step. When a user sends a gift to
        // themselves, both tags are added and later joined as send_by_me,send_to_me.
        val tags: MutableList<String> = java.util.ArrayList()
        if (!TextUtils.isEmpty(a.giftSender) && UikitEffectModule.config.currentMemberId == a.giftSender) {
            tags.add("send_by_me") // 动画与当前用户相关
        }
        if (!TextUtils.isEmpty(a.giftReceiver) && UikitEffectModule.config.currentMemberId == a.giftReceiver) {
            tags.add("send_to_me")
        }
        return tags
    }

    // 未找到礼物配置信息
    fun trackNoConfig(request: EffectRequest) {
        // Unlike reportPlayEffect, this event keeps empty names, uuids and ids as empty strings
        // instead of dropping the keys.
        if (UikitEffectModule.config.traceEnable) {
            Analytics.tracker().track("/feature/effect/noConfig") {
                // A non-numeric id is left out here instead of throwing.
                request.id?.toIntOrNull()?.let { this["gift_id"] = it }
                this["gift_name"] = request.name ?: ""
                this["gift_uuid"] = request.fileName ?: ""
                this["scene"] = request.scene
                this["gift_sender"] = request.elements?.senderId ?: ""
                this["gift_receiver"] = request.elements?.receiverId ?: ""
            }
        }
    }

    /**
     * Always reports a failure, code 1. Effect type, loop and ratios keep their defaults and are
     * omitted, but isHWDecoderSupported stays 0 and is still sent.
     */
    fun trackPlayEffect(request: EffectRequest) {
        if (UikitEffectModule.config.traceEnable) {
            // 有礼物上下文，获取更多信息
            val giftSender = request.elements?.senderId // 送礼人uid
            val giftReceiver = request.elements?.receiverId
            reportPlayEffect(false) {
                scene = request.scene
                localRes = request.cacheKey ?: ""
                onlineRes = (request.urls?.joinToString()) ?: ""
                // A request type value of mp4 yields mp4player, and an empty or missing type
                // leaves the field empty so it is not reported.
                playerType =
                    if (TextUtils.isEmpty(request.type?.type)) "" else request.type?.type.toString() + "player"
                error = findResType + ",no res" // 未能获取到本地缓存及线上资源

                // A non-numeric id becomes null, and a zero or negative id is filtered later, so
                // neither one reaches the report.
                giftId = request.id?.toIntOrNull()
                giftName = request.name ?: ""
                giftUUID = request.fileName ?: ""
                this.giftSender = giftSender ?: ""
                this.giftReceiver = giftReceiver ?: ""
            }
        }
    }

    /**
     * 上传动画播放结果
     *
     * @param success 动画播放是否成功
     * @param playEffectInitInfo 动画修改属性具体行为
     */
    fun reportPlayEffect(
        success: Boolean,
        playEffectInitInfo: PlayEffect.() -> Unit
    ) {
        // The caller's lambda runs on a fresh record, so any field it leaves unset keeps its
        // PlayEffect default.
        val a = PlayEffect()
        a.playEffectInitInfo()

        // Tags come from the uncompacted ids, while the map below receives the compacted ones.
        val tags = buildTags(a)
        val giftSender = compactString(a.giftSender)
        val giftReceiver = compactString(a.giftReceiver)

        // 设置data参数
        val map = HashMap<String, String>()
        // A string is copied only when non-empty, a number only when above zero, and loop only
        // when true, so these defaults never become keys.
        if (!TextUtils.isEmpty(a.effectType)) {
            map["effect_type"] = a.effectType ?: ""
        }
        if (!TextUtils.isEmpty(a.scene)) {
            map["scene"] = a.scene ?: ""
        }
        if (!TextUtils.isEmpty(a.localRes)) {
            map["local_res"] = a.localRes ?: ""
        }
        if (!TextUtils.isEmpty(a.onlineRes)) {
            map["online_res"] = a.onlineRes ?: ""
        }
        if (a.loop == true) {
            map["loop"] = a.loop.toString()
        }
        if (a.resDownloadCount ?: 0 > 0) {
            map["res_download_count"] = a.resDownloadCount.toString()
        }
        if (!TextUtils.isEmpty(a.playerType)) {
            map["player_type"] = a.playerType ?: ""
        }
        if (!TextUtils.isEmpty(a.error)) {
            map["error"] = a.error ?: ""
        }
        if (a.giftId ?: 0 > 0) {
            map["gift_id"] = a.giftId.toString()
        }
        if (!TextUtils.isEmpty(a.giftName)) {
            map["gift_name"] = a.giftName ?: ""
        }
        if (!TextUtils.isEmpty(a.giftUUID)) {
            map["gift_uuid"] = a.giftUUID ?: ""
        }
        if (!TextUtils.isEmpty(giftSender)) {
            map["gift_sender"] = giftSender ?: ""
        }
        if (!TextUtils.isEmpty(giftReceiver)) {
            map["gift_receiver"] = giftReceiver ?: ""
        }
        if (a.faceNextGiftId ?: 0 > 0) {
            map["face_next_gift_id"] = a.faceNextGiftId.toString()
        }
        if (!TextUtils.isEmpty(a.faceNextGiftUUID)) {
            map["face_next_gift_uuid"] = a.faceNextGiftUUID ?: ""
        }
        if (!TextUtils.isEmpty(a.videoRatio)) {
            map["video_ratio"] = a.videoRatio ?: ""
        }
        if (!TextUtils.isEmpty(a.imgRatio)) {
            map["img_ratio"] = a.imgRatio ?: ""
        }
        // Only null is skipped here, so the default 0 is reported unless the caller clears it, as
        // trackPlayResult does for non-mp4 resources.
        if (a.isHWDecoderSupported != null) {
            map["isHWDecoderSupported"] = a.isHWDecoderSupported.toString()
        }
        if (tags.isNotEmpty()) {
            map["tag"] = tags.joinToString(",")
        }
        // Success is reported as 0 and failure as 1, together with the gift_monitor and
        // play_effect_code keys and the collected map.
        Analytics.reporter()
            .report("gift_monitor", "play_effect_code", if (success) "0" else "1", map)
    }

    /**
     * 订阅到动画的播放结果
     */
    fun trackPlayResult(
        request: EffectRequest,
        res: BaseEffectRes?,
        resourceChanged: Boolean,
        isSuccess: Boolean,
        msg: String
    ) {
        if (UikitEffectModule.config.traceEnable) {
            val giftSender = request.elements?.senderId
            val giftReceiver = request.elements?.receiverId
            reportPlayEffect(isSuccess) {
                scene = request.scene
                localRes = res?.resourceUrl ?: ""
                onlineRes = (request.urls?.joinToString()) ?: ""
                loop = request.loop
                // The branch follows the runtime class of res, so a null res or an unlisted
                // subtype is reported as other.
                effectType = when (res) {
                    is SvgaEffectRes -> "svga"
                    is Mp4EffectRes -> "mp4"
                    is YYevaRes -> "yyeva"
                    is ComposeEffectRes -> "compose"
                    is ImageRes -> "img"
                    else -> "other"
                }
                playerType = if (res is Mp4EffectRes) res.filePath else ""
                // Non-mp4 resources set null so the key is omitted, while mp4 resources send 1 or
                // 0 from res.enabled.
                isHWDecoderSupported = if (res is Mp4EffectRes) {
                    if (res.enabled) 1 else 0
                } else null

                // On success the error stays empty and is omitted. A failure with the message
                // timeout sends play,timeout.
                error = if (isSuccess) "" else playType + "," + msg

                giftId = request.id?.toIntOrNull()
                giftName = request.name ?: ""
                giftUUID = request.fileName ?: ""
                this.giftSender = giftSender ?: ""
                this.giftReceiver = giftReceiver ?: ""

                // The ratio fields are set only for compose resources. For other types they stay
                // empty and are left out.
                if (res is ComposeEffectRes) {
                    videoRatio = res.scaleX.toString()
                    imgRatio = res.scaleY.toString()
                }
            }
        }
    }
}

/*
 * Holds one gift's resource configuration, made up of its id, zip url with md5 digest, preview
 * image and per-engine animation addresses, along with checks for download readiness and for
 * having nothing configured.
 */
package com.obrovan.core.effect.file.bean

import android.text.TextUtils
import json.JsonBean

class GiftResBean : JsonBean() {
    /**
     * 礼物配置表格中该礼物的id
     */
    var id: String? = ""

    /**
     * 服务器给压缩文件的地址
     */
    var url: String? = ""

    /**
     * 文件md5值
     */
    var digest: String? = ""

    /**礼物预览图 */
    var image: String? = null

    /**礼物动画文件地址，每个引擎单独定义字段 */
    var svga: String? = null
    var yyeva: String? = null
    var mp4: String? = null

    val giftMd5: String?
        get() = digest

    val giftUrl: String?
        get() = url

    /**
     * Complete only when id is set, url ends with ".zip" and digest is non-empty, so any other
     * url, such as one ending in ".svga", fails.
     */
    val isDataComplete: Boolean
        get() {
            if (TextUtils.isEmpty(id)) {
                return false
            }
            if (!TextUtils.isEmpty(url) && url?.endsWith(".zip") == true) {
                return !TextUtils.isEmpty(digest)
            }
            return false
        }

    val isNoConfig: Boolean
        get() = url.isNullOrEmpty() && svga.isNullOrEmpty() && mp4.isNullOrEmpty() && yyeva.isNullOrEmpty() && image.isNullOrEmpty()
}

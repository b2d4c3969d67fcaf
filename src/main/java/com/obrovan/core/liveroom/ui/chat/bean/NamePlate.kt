/*
 * Holds one badge parsed from JSON, with its name, colours, background, expiry and gift fields,
 * and a helper that turns the badge name into an animation asset path.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import android.text.TextUtils
import json.JsonBean

/**
 * <p>
 * 徽章
 */
class NamePlate : JsonBean() {
    /** 徽章id */
    var id = 0

    /** 木牌内容 */
    var content: String? = null

    /** 徽章名称 */
    var plate_name: String? = null

    /** 徽章背景色 */
    var plate_color: String? = null

    /** 徽章背景图 */
    var plate_bg: String? = null

    /** 徽章有效期 */
    var plate_expire: String? = null

    /** 名片礼物id（数字） */
    var gift_id = 0

    /** 名片礼物价格 */
    var gift_price: Int? = null

    /** 徽章到期时间 */
    var expire_at: Long? = null
    var create_at: Long? = null

    companion object {
        const val TAG = "NamePlate"

        /**
         * 根据徽章类型返回svga文件名
         */
        private fun getSvgaFileName(namePlate: NamePlate?): String {
            // A null plate gives an empty path.
            if (namePlate == null) {
                return ""
            }
            var fileName = ""
            // Only three exact plate_name values match; any other name, including null, leaves
            // fileName empty.
            when (namePlate.plate_name) {
                "\u5bc6\u53cb" -> fileName = "relation_good_friend.svga"
                "\u631a\u53cb" -> fileName = "relation_better_friend.svga"
                "\u77e5\u5df1" -> fileName = "relation_best_friend.svga"
            }
            // A match gets the folder prefix, so "relation_good_friend.svga" becomes
            // "svga_res/relation_good_friend.svga", while no match returns "" without a prefix.
            return if (TextUtils.isEmpty(fileName)) fileName else "svga_res/$fileName"
        }
    }
}

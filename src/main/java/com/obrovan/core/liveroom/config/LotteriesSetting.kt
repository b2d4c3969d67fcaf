/*
 * Decides whether a gift id belongs to the lottery and whether the signed-in account may use the
 * lottery feature. The setters are private, so outside code can read but not assign these fields.
 * valid checks the open switch first, then the white list, then the last digit of the decoded id
 * against group.
 */
package com.obrovan.core.liveroom.config

import android.content.Context
import android.text.TextUtils
import app.account.AccountManager
import app.core2.decodeText
import java.util.ArrayList
import json.JsonBean
import util.StringUtils

class LotteriesSetting : JsonBean() {

    var group : IntArray?  = null
        private set
    //礼物
    var lottery_gift_ids : IntArray? = null
        private set
    //白名单
    var white_list: ArrayList<String>? = null
        private set
    //飘屏
    var air_text: String? = null
        private set
    //开关
    val is_open: Int? = 0

    /**
     * Returns false for a null or negative id, or when the id array is null or empty; otherwise it
     * is a plain membership test.
     */
    fun isLotteryGift(integer: Int?): Boolean {
        if (integer != null && integer >= 0) {
            val lottery_gift_ids = this.lottery_gift_ids
            if (lottery_gift_ids != null && lottery_gift_ids.size > 0) {
                return lottery_gift_ids.contains(integer)
            }
            return false
        }
        return false
    }

    //is_open = 1 线上开关
    fun valid(context: Context?): Boolean {
        // When is_open is 1 everyone passes; otherwise the signed-in member's id decides.
        if (is_open != null && is_open == 1) return true
        // A null or empty uid is rejected before decodeText runs on it and the result is parsed.
        val s = AccountManager.uid
        if (TextUtils.isEmpty(s)) return false
        val s1 = s?.let { decodeText(it) }
        val integer = s1?.let { StringUtils.toIntOrNull(it) }
        // An id that doesn't parse as an integer counts as id 0.
        val id = integer ?: 0
        if(white_list != null){
            // Entries are compared as strings with the parsed id, so an entry with leading zeros
            // never matches.
            if (white_list!!.contains(id.toString())) {
                return true
            }
        }

        // The last decimal digit picks the bucket: id 1234 gives 4 and passes only if group
        // contains 4; a negative id gives a negative remainder, such as -7 for -17.
        val looked = id % 10
        return if(group != null){
            group!!.contains(looked)
        }else {
            false
        }
    }
}

/*
 * Holds basic member fields that MemberBean extends; its only logic lets a non-empty temporary
 * avatar URL take the place of the stored one.
 */
package com.obrovan.data.member_info.bean

import android.text.TextUtils

import json.JsonBean

open class BaseMemberBean : JsonBean() {

    @JvmField
    var member_id: String? = null
    @JvmField
    var sex = 0
    @JvmField
    var id: String = ""
    @JvmField
    var nickname: String? = null
    @JvmField
    var avatar_status = 0
    var avatar_url: String? = null
        get() {
            // TextUtils.isEmpty treats null and "" alike, so a temp value of "" still returns the
            // stored field.
            return if (!TextUtils.isEmpty(temp_avatar_url)) {
                temp_avatar_url
            } else {
                field
            }
        }
    var temp_avatar_url: String? = null
    var province: String? = null
    var birth_day: String? = null
    @JvmField
    var age = 0
    var nation_flag: String? = null
}

/*
 * Extends the basic member fields with profile details, live state, album photos and tags, and
 * adds boolean helpers that compare the integer codes sex, online_status, face_auth and
 * ligar_status against fixed values.
 */
package com.obrovan.data.member_info.bean

import androidx.annotation.Keep

import com.jalralio.data.bean.UserMarkerBean

import gender.Gender

@Keep
open class MemberBean : BaseMemberBean() {
    /**
     * Defaults to whatever Gender.nameOf returns for 0, and is kept separate from the inherited
     * integer sex that isMale and isFemale read.
     */
    @JvmField
    var gender: String = Gender.nameOf(0)
    @JvmField
    var height = 0
    var location_name: String? = null//地区

    /**
     * 体重
     */
    var weight: String? = null

    /**
     * 学校
     */
    var school: String? = null

    /**
     * 公司
     */
    var company: String? = null

    /**
     * 是否是相亲红人
     */
    @JvmField
    var is_matchmaker: Boolean = false

    /**
     * 是否在线
     */
    @JvmField
    var online_status: Int = 0

    /**
     * 电话号码
     */
    @JvmField
    var phone: String? = null

    /**
     * 用户token
     */
    @JvmField
    var token: String? = null

    @JvmField
    var logout: Boolean = false

    /**
     * 注册时间
     */
    @JvmField
    var register_at: String? = null

    /**
     * 注册国家
     */
    var register_nation: String? = null

    /**
     * 是否人脸认证
     */
    var face_auth: Int = 0

    /**
     * Null when absent, so callers must null-check it before calling isLiving.
     */
    var live_status: LiveStatus? = null

    /**
     * 性格
     */
    var character_id_list: List<String>? = null

    /**
     * 爱好
     */
    var hobby: List<String>? = null

    /**
     * 标签
     */
    var tags: List<String>? = null

    /**
     * 学历id
     */
    var education_id: String? = null

    /**
     * 家乡id
     */
    var hometown_id: String? = null

    /**
     * 爱好
     */
    var hobby_id_list: List<String>? = null

    /**
     * 擅长语言
     */
    var language_id_list: List<String>? = null

    /**
     * 自我介绍
     */
    var intro: String? = null

    /**
     * 职业id
     */
    var occupation_id: String? = null

    /**
     * 年收入id
     */
    var salary_id: String? = null

    /**
     * 宗教id
     */
    var religion_id: String? = null

    /**
     * ip所在省
     */
    @JvmField
    var ip_province: String? = null

    /**
     * 用户相册
     */
    var photos: List<MemberAlbumBean>? = null

    var socialize_target_id: Int = 0

    /**
     * 是否配置了Flirt
     */
    var ligar_status = 0

    /**
     * 用户标签
     */
    var user_tags: List<UserMarkerBean>? = null


    /**
     * 是否配置flirt 1 是
     */
    fun isShowFlirt(): Boolean = ligar_status == 1

    fun isMale(): Boolean {
        // Sex 0 is also the default, so a member whose sex is never set reads as male.
        return sex == 0
    }

    fun isFemale(): Boolean {
        // Only 1 is female; any value other than 0 and 1 makes both isMale and isFemale false.
        return sex == 1
    }

    fun onLine(): Boolean {
        // Only 1 is online; the default 0 and any other code mean not online.
        return online_status == 1
    }
    fun isFaceAuth(): Boolean = face_auth == 1
}

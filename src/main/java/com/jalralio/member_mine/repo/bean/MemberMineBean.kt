/*
 * Carries the "mine" page payload on top of MemberBean, with Gson filling the fields; the show
 * helpers turn nullable permission sections into booleans and return false when a section is
 * absent.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.data.bean.EffectBean
import com.google.gson.annotations.SerializedName as c_2

/**
 * 我的返回bean
 */
@Keep
class MemberMineBean : MemberBean() {
    // 背包
    var backpack : CommonMineItem? = null
    var complete = 0f

    //财富等级
    var wealth_level: CommonMineItem? = null
    var follow = 0
    var followed = 0
    var visitor = 0
    var diamond: Long = 0
    var effect: EffectBean? = null
        private set
    var permission: MemberPermission? = null

    //我的金币数
    var gold_coin_count: Long = 0

    //邀请模块开关
    var invite_switch: InviteSwitch? = null

    /**
     * Filled from the JSON key "permission_new", not from the property name.
     */
    @c_2("permission_new")
    var itemDataList: List<ItemData>? = null

    // 家族定制
    var family_subscribe: Task? = null

    /**
     * Read from the annotated JSON key; the private setter lets other classes read it but not
     * assign it.
     */
    @c_2("dorvelio")
    var exclusiveSpace: ExclusiveSpace? = null
        private set

    fun showDressUpDot() = permission?.wear_center?.let {
        it.has_new
    } ?: false

    fun showCoinMerchant() = permission?.coinSeller?.let {
        it.open_status == 1
    } ?: false

    /**
     * True for any non-null h5_url, even an empty one, unlike showPointsMall, which also rejects
     * empty.
     */
    fun showUserTask() = permission?.userTask?.let {
        it.h5_url
    } != null

    fun showFamilySubscribe() = family_subscribe?.h5_url.isNullOrEmpty().not()

    fun showProxyOperations() = permission?.agent?.let {
        it.role
    } == "agent"

    fun proxyOperationValue() = permission?.agent?.income

    fun proxyOperationH5Url() = permission?.agent?.h5Url

    fun showPointsMall() = permission?.points_mall?.let {
        it.h5_url
    }.isNullOrEmpty().not()
}

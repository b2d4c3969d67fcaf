/*
 * Models one recommended member card, filled by Gson through the serialized names, and derives
 * display flags and label text from it. appendInfo prefers intro labels and falls back to the
 * rest, while appendSpannableInfo leaves out the age label. The integer status fields act as
 * booleans, where 1 means on.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.obrovan.data.member_info.bean.LiveStatus
import com.jalralio.data.bean.EffectBean

import text.isNullOrEmpty

@Keep
class HomeRecommendBean() {

    @SerializedName("recommend_info")
    var recommend: String? = null//推荐理由
    var photos: List<String>? = null
    @SerializedName("recommend_type")
    var recommendType: Int? = null//类型
    @SerializedName("recommend_key")
    var recomId: String? = null//标识
    @SerializedName("expose_id")
    var exposeId: String? = null//标识
    var member: HomeRecommendMemberBean? = null

    var tags: List<String>? = null//个人特点
    var moments: List<MomentBean>? = null//个人动态
    var receive_hello_status : Int = 0
    var labels: List<LabelBean>? = null
        set(value) {
            field = value
        }
    var effect: EffectBean? = null
        private set

    @SerializedName("moment_size")
    var momentsCount: Int = 0

    @SerializedName("conversation_id")
    var conversationId: String? = null

    @SerializedName("display_type")
    var experimentType: Int? = null

    @SerializedName("recommend_profile")
    var recommendGuide : RecommendGuide? = null

    @SerializedName("live_status")
    var liveStatus: LiveStatus? = null

    var ligar_status : Int = 0 //显示ligar按钮

    @SerializedName("just_talked")
    var isJustTalked: Boolean = false

    @SerializedName("detail_labels")
    var detailLabels: List<LabelBean>? = null
    /**
     * Joins all intro values with Kotlin's default ", " separator; only if that gives nothing are
     * the other labels joined with " · ". For example, [intro "Hi", city "X"] gives "Hi", and [age
     * "24", city "X"] gives "24 · X".
     */
    fun appendInfo(list: List<LabelBean>?): String {
        val string = buildString {
            if (list.isNullOrEmpty()) {
            } else {
                val append = list.filter { it.type == "intro" }
                        .joinToString { it.value }
                append(append)
                // isEmpty() checks the StringBuilder, so an intro label whose value is empty also
                // triggers the fallback.
                if (isEmpty()) {
                    val labelInfo = list.filter { it.type != "intro" }
                            .joinToString(separator = " · ") { it.value }
                    labelInfo?.let { append(it) }
                }
            }
        }
        return string.trim()
    }

    fun appendSpannableInfo(list: List<LabelBean>?): Spannable {
        val spannable = SpannableStringBuilder()
        if (list.isNullOrEmpty()) {

        } else {
            try {
                // Age labels are dropped here, with no icon placeholder, so [age "24", city "X"]
                // gives "X".
                val labelInfo = list.filter { it.type != "age" }
                        .joinToString(separator = " · ") { it.value }
                labelInfo?.let { spannable.append(it) }
            } catch (ignore: Exception) {}
        }
        return spannable
    }

    fun isLiving() : Boolean = liveStatus != null && liveStatus?.isLiving() == true


    /**
     * Prints only the member identity fields, each as "null" when member is missing.
     */
    override fun toString(): String {
        return "HomeRecommendBean(nickname = ${member?.nickname}  memberId = ${member?.member_id} id = ${member?.id})"
    }

    fun showSayHi() : Boolean = isNullOrEmpty(conversationId)
    /**
     * Both flags treat only 1 as true; the default 0 and any other value give false.
     */
    fun isShowFlirt(): Boolean = ligar_status == 1
    fun isReceiveHello(): Boolean = receive_hello_status == 1
}

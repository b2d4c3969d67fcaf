/*
 * Models one footprint entry with its last view time, conversation id and member data, and formats
 * its labels for display. Gson fills the annotated fields, and itemType marks the entry as a
 * friend row, a title or a recommendation. The three append methods join LabelBean values with a
 * middle dot; the spannable one also puts a gender icon before the age label. getListViewTime
 * turns lastViewTime into a localized relative-time phrase.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.google.gson.annotations.SerializedName

import app.util2.dpToPx

import com.obrovan.data.member_info.bean.LiveStatus
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.data.bean.EffectBean

import app.module2.RecommendState
import live.evaluate.DrawableIds
import app.res.primary.StringIds

import app.message.cache.TimeFormatter

import app.core2.ActivityUtils

import app.i18n.I18nResources

import text.isNullOrEmpty

import android.text.style.ImageSpan as DrawableSpan

@Keep
class FriendFootBean {

    companion object {
        const val ITEM_TYPE_FRIEND = 0
        const val ITEM_TYPE_TITLE = 1
        const val ITEM_TYPE_RECOMMEND = 2
    }

    @SerializedName("last_time")
    var lastViewTime : String ?= null

    @SerializedName("conversation_id")
    var conversationId : String ?= null

    var member : MemberBean ?= null
    var source: String = "Recommend"//足迹来源，默认为推荐页
    /**
     * Defaults to ITEM_TYPE_FRIEND; the companion constants 0, 1 and 2 are the only values defined
     * here.
     */
    var itemType = ITEM_TYPE_FRIEND

    @SerializedName("detail_labels")
    var detailLabels: List<LabelBean>? = null
    var tags: List<String>? = null
    var labels: List<LabelBean>? = null
    var effect: EffectBean? = null
        private set
    var single_party_level: SingleTeamInfo? = null
    var source_color_code: RecommendSourceColorBean? = null
    var special_effect: MemberSpecialEffectBean? = null

    @SerializedName("live_status")
    var liveStatus: LiveStatus? = null

    /**
     * Joins the non-empty label values with "·", so values "A" and "B" give "A·B"; the result is
     * trimmed, and a null or empty list gives "".
     */
    fun appendHtmlInfo(list: List<LabelBean>?): String {
        val string = buildString {
            if (list.isNullOrEmpty()) {
            } else {
                list.forEachIndexed { index, info ->
                    val append = info.value
                    if (!isNullOrEmpty(append)) {
                        append(SpannableString(append))
                        if (index != list.size - 1) {
                            append("·")
                        }
                    }
                }
            }
        }
        return string.trim()
    }

    /**
     * Unlike appendHtmlInfo, this appends every value with no emptiness check, so values "A", ""
     * and "C" give "A··C".
     */
    fun appendInfo(list: List<LabelBean>?): String {
        val string = buildString {
            if (list.isNullOrEmpty()) {
            } else {
                list.forEachIndexed { index, info ->
                    val append = info.value
                    append(append)
                    if (index != list.size - 1) {
                        append("·")
                    }
                }
            }
        }
        return string.trim()
    }

    fun appendSpannableInfo(list: List<LabelBean>?): Spannable {
        val spannable = SpannableStringBuilder()
        if (list.isNullOrEmpty()) {

        } else {
            // Any exception is swallowed, and the text built so far is returned, possibly without
            // the icon.
            try {
                // Remembers where the age placeholder sits, so that once the text is built the
                // icon span can cover that one character; -1 means there is no age label.
                var indexOfAge = -1
                // For labels age "24" then city "X", the text becomes " 24 · X" with the
                // placeholder at index 0.
                list.forEachIndexed { index, info ->
                    if (info.type == "age") {
                        // placeholder character replaced by the gender icon span
                        indexOfAge = spannable.length
                        spannable.append(" ")
                    }
                    val append = info.value
                    spannable.append(append)
                    if (index != list.size - 1) {
                        spannable.append(" · ")
                    }
                }
                if (indexOfAge >= 0) {
                    // The female icon is chosen only when member is non-null and isFemale()
                    // returns true; otherwise, including when member is null, the male icon is
                    // used.
                    val drawable = if (member?.isFemale() == true) {
                        ContextCompat.getDrawable(ActivityUtils.getAppContext(), DrawableIds.femaleIcon)
                    } else {
                        ContextCompat.getDrawable(ActivityUtils.getAppContext(), DrawableIds.maleIcon)
                    }
                    if (drawable != null) {
                        RecommendState.logger.v("HomeRecommendBean", "appendSpannableInfo :: set span")
                        // ImageSpan sizes itself from the drawable's bounds, so this fixes the
                        // icon at 12dp square.
                        drawable.setBounds(0, 0, dpToPx(12), dpToPx(12))
                        // The span covers exactly [indexOfAge, indexOfAge + 1), the single
                        // placeholder space.
                        spannable.setSpan(DrawableSpan(drawable), indexOfAge, indexOfAge + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            } catch (ignore: Exception) {}
        }
        return spannable
    }

    fun getListViewTime(): String {
        val viewTime = lastViewTime ?: return ""
        // Appending three zeros to the string scales a numeric value by 1000 before formatting,
        // e.g. "1700" becomes "1700000".
        val formatTime = TimeFormatter.formatRelativeTime(viewTime + "000")
        // Returns "" when formatting yields nothing, so the localized suffix never stands alone.
        if (isNullOrEmpty(formatTime)) return ""
        val ago = I18nResources.getString(ActivityUtils.getAppContext(), StringIds.timeAgo)
        return "$formatTime $ago"
    }

    /**
     * False whenever liveStatus is null.
     */
    fun isLiving() : Boolean = liveStatus != null && liveStatus?.isLiving() == true

    /**
     * True when conversationId is null or empty, so a say-hi is offered only when no conversation
     * exists yet.
     */
    fun showSayHi() : Boolean = isNullOrEmpty(conversationId)
}

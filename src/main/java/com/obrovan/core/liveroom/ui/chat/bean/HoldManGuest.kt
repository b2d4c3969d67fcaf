/*
 * Decides whether the current member qualifies as a guest under a matchmaker config, and maps
 * consume grade levels to drawables.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import android.graphics.drawable.Drawable
import android.text.TextUtils
import app.core2.ActivityUtils
import app.core2.decodeText
import app.member.info.MemberInfoManager
import androidx.core.content.res.ResourcesCompat as FontLoader
import json.JsonBean
import resources.LuckyGoldResources
import strings.StringUtils

class HoldManGuest : JsonBean() {
    var white_list: Array<Int?>? = null
    var member_id_suffix: Array<Int?>? = null
    var is_matchmaker: Boolean? = false

    /**
     * Returns false unless a current member exists and that member is a matchmaker. Otherwise the
     * member qualifies through the config flag, an id suffix match or a whitelist match, checked
     * in that order.
     */
    fun valid(): Boolean {
        val member = MemberInfoManager.getCurrentMember()
        member?.run {
            if (this.is_matchmaker) {
                // Passes when the config's is_matchmaker is true, with no id check.
                if (is_matchmaker && this@HoldManGuest.is_matchmaker == true) return true
                if (TextUtils.isEmpty(id)) return false
                // The id goes through decodeText and is parsed. If that yields nothing, memberId
                // falls back to 0, which then matches a suffix of 0 or a whitelisted 0.
                val memberId = id?.decodeText()?.let { StringUtils.toIntOrNull(it) } ?: 0
                this@HoldManGuest.member_id_suffix?.let {
                    if (it.isNotEmpty()) {
                        // The suffix is the last decimal digit: id 1237 gives 7, which passes if
                        // member_id_suffix contains 7.
                        val suffix = memberId % 10
                        if (it.contains(suffix)) return true
                    }
                }
                // An empty or null list is skipped, so it never grants access.
                this@HoldManGuest.white_list?.let {
                    if (it.isNotEmpty()) {
                        if (it.contains(memberId)) return true
                    }
                }
            }
        }
        return false
    }

    companion object {

        fun getConsumeGradeDrawable(gravityLevel: Int): Drawable? {
            // Levels outside 1..5 return null before any resource lookup, so the else branch below
            // never runs.
            if (gravityLevel <= 0 || gravityLevel > 5)
                return null
            return FontLoader.getDrawable(
                ActivityUtils.getAppContext().getResources(),
                when (gravityLevel) {
                    1 -> LuckyGoldResources.consumeGrade1
                    2 -> LuckyGoldResources.consumeGrade2
                    3 -> LuckyGoldResources.consumeGrade3
                    4 -> LuckyGoldResources.consumeGrade4
                    5 -> LuckyGoldResources.consumeGrade5
                    else -> 0
                }, null
            )
        }
    }
}

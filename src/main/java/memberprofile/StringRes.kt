/*
 * Gives member-profile code static @JvmField access to string ids, readable from Java as
 * StringRes.name. Only the ids live here; the text is in the resources.
 */
package memberprofile

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/shared-base.xml, res/layout). */
object StringRes {
    /**
     * These three fields reuse the resource names unchanged. The fields below use shorter names
     * for prefixed member_detail and member_edit resources.
     */
    @JvmField val maxLengthHint: Int = R.string.maxLengthHint
    @JvmField val emptyInputTip: Int = R.string.emptyInputTip
    @JvmField val cannotDeleteLastTip: Int = R.string.cannotDeleteLastTip
    @JvmField val noAlbumTitle: Int = R.string.member_detail_no_album_title
    @JvmField val noAlbumTip: Int = R.string.member_detail_no_album_tip
    @JvmField val editProfileTitle: Int = R.string.member_edit_profile_title
    @JvmField val albumMinTips: Int = R.string.member_edit_album_min_tips
    @JvmField val companyTips: Int = R.string.member_edit_company_tips
    @JvmField val companyHint: Int = R.string.member_edit_company_hint
    @JvmField val schoolTips: Int = R.string.member_edit_school_tips
    @JvmField val schoolHint: Int = R.string.member_edit_school_hint
    @JvmField val languageMoreFormat: Int = R.string.member_edit_language_more_format
    @JvmField val tagMaxTips: Int = R.string.member_edit_tag_max_tips
}

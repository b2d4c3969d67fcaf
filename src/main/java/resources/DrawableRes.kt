/*
 * Holds drawable ids for selected and unselected tag backgrounds, a result view's background with
 * its success and failure icons, and the album indicator.
 */
package resources

import com.melnetia.jalralio.R

/** Drawable ids read through DrawableRes (their resources: res/drawable, res/values/r2-home-member.xml). */
object DrawableRes {
    @JvmField val SELECTED_BG: Int = R.drawable.bg_tag_selected
    @JvmField val UNSELECTED_BG: Int = R.drawable.bg_tag_unselected
    @JvmField val bgResultSuccess: Int = R.drawable.bgResultSuccess
    @JvmField val iconFailure: Int = R.drawable.iconFailure
    @JvmField val iconSuccess: Int = R.drawable.iconSuccess
    /**
     * The album indicator fields are bound to the member_detail indicator drawables, not to
     * resources named after the album.
     */
    @JvmField val albumIndicatorNormal: Int = R.drawable.member_detail_indicator_normal
    @JvmField val albumIndicatorSelected: Int = R.drawable.member_detail_indicator_selected
}

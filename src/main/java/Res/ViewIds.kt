/*
 * Holds the app module's R.id values as @JvmField constants, so Java and Kotlin binding code reads
 * each id as a plain static field of one object instead of importing R.
 */
package Res

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through ViewIds (layouts in res/layout). */
object ViewIds {
    /**
     * Each value is copied from R when the object is first used. A renamed or removed id in
     * res/layout breaks compilation here rather than at a later lookup.
     */
    @JvmField val state_layout: Int = R.id.state_layout
    @JvmField val divider: Int = R.id.divider
    @JvmField val content_layout: Int = R.id.content_layout
    @JvmField val cover_image: Int = R.id.cover_image
    @JvmField val title_text: Int = R.id.title_text
    @JvmField val avatar_image: Int = R.id.avatar_image
    @JvmField val badge_image: Int = R.id.badge_image
    @JvmField val info_layout: Int = R.id.info_layout
    @JvmField val action_layout: Int = R.id.action_layout
    @JvmField val state_text: Int = R.id.state_text
    @JvmField val close_image: Int = R.id.close_image
    @JvmField val first_frame: Int = R.id.first_frame
    @JvmField val second_frame: Int = R.id.second_frame
    @JvmField val third_frame: Int = R.id.third_frame
    @JvmField val fourth_frame: Int = R.id.fourth_frame
    @JvmField val fifth_frame: Int = R.id.fifth_frame
    @JvmField val sixth_frame: Int = R.id.sixth_frame
    @JvmField val top_card: Int = R.id.top_card
    @JvmField val seventh_frame: Int = R.id.seventh_frame
    @JvmField val bottom_card: Int = R.id.bottom_card
    @JvmField val count_text: Int = R.id.count_text
    @JvmField val footer_text: Int = R.id.footer_text
}

/*
 * Holds colour ids for tag text, both selected and unselected, for home labels and live actions,
 * and for one button's text.
 */
package resources

import com.melnetia.jalralio.R

/** Colour ids read through ColorIds (their resources: res/values/r2-home-member.xml). */
object ColorIds {
    @JvmField val tag_text_selected: Int = R.color.tag_text_selected
    @JvmField val labelText: Int = R.color.home_label_text
    @JvmField val liveActionText: Int = R.color.home_live_action_text
    @JvmField val tag_text_unselected: Int = R.color.tag_text_unselected
    /**
     * Bound to the member detail dialog's button text colour rather than to a resource of its own
     * name.
     */
    @JvmField val confirm_enabled_text: Int = R.color.member_detail_dialog_button_text
}

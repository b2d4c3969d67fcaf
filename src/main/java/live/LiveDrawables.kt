/*
 * Drawable resource ids for the live screens, published as static int fields through @JvmField so
 * Java code reads LiveDrawables.maleBadge directly, without a getter or INSTANCE.
 */
package live

import com.melnetia.jalralio.R

/** Resource ids read through LiveDrawables (their resources: res/values/shared-base.xml, res/layout). */
object LiveDrawables {
    /**
     * roomBackground and softKeyBackground keep their R names; the fields after them drop the
     * live_ prefix and use camelCase, so maleBadge reads R.drawable.live_male_badge.
     */
    @JvmField val roomBackground: Int = R.drawable.roomBackground
    @JvmField val softKeyBackground: Int = R.drawable.softKeyBackground
    @JvmField val avatarPlaceholder: Int = R.drawable.live_avatar_placeholder
    @JvmField val micTypeOneIcon: Int = R.drawable.live_mic_type_one_icon
    @JvmField val micTypeTwoIcon: Int = R.drawable.live_mic_type_two_icon
    @JvmField val maleBadge: Int = R.drawable.live_male_badge
    @JvmField val femaleBadge: Int = R.drawable.live_female_badge
    @JvmField val liveBackground: Int = R.drawable.live_live_background
    @JvmField val normalBackground: Int = R.drawable.live_normal_background
    @JvmField val maleInfoBg: Int = R.drawable.live_male_info_bg
    @JvmField val femaleInfoBg: Int = R.drawable.live_female_info_bg
    @JvmField val maleIcon: Int = R.drawable.live_male_icon
    @JvmField val femaleIcon: Int = R.drawable.live_female_icon
    @JvmField val actionIcon: Int = R.drawable.live_action_icon
}

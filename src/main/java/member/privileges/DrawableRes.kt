package member.privileges

import com.melnetia.jalralio.R

/** Drawables the SVIP centre reads through DrawableRes (res/drawable). */
object DrawableRes {
    @JvmField val svipTipsIcon: Int = R.drawable.svip_tips_icon
    // The honor and exclusive-space screens.
    @JvmField val iconCrown: Int = R.drawable.privileges_crown
    @JvmField val iconLight: Int = R.drawable.member_detail_ic_back_white
    @JvmField val iconDark: Int = R.drawable.member_detail_ic_back_black
    @JvmField val iconSoundOn: Int = R.drawable.privileges_sound_on
    @JvmField val iconSoundOff: Int = R.drawable.privileges_sound_off
    @JvmField val g: Int = R.drawable.privileges_add_image
}

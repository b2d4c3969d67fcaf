package member.privileges

import com.melnetia.jalralio.R

/** Drawables the SVIP centre reads through DrawableRes (res/drawable). */
object DrawableRes {
    @JvmField val svipTipsIcon: Int = R.drawable.svip_tips_icon
}

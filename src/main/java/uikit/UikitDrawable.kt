/*
 * Static drawable resource ids in three pairs, one image and one container background each for
 * man, woman and others, so a caller picks both by the same case.
 */
package uikit

import com.melnetia.jalralio.R

/** Resource ids read through UikitDrawable (their resources: res/values/shared-base.xml, res/layout). */
object UikitDrawable {
    @JvmField val uikit_sex_man_img: Int = R.drawable.uikit_sex_man_img
    @JvmField val uikit_sex_man_container_bg: Int = R.drawable.uikit_sex_man_container_bg
    @JvmField val uikit_sex_woman_img: Int = R.drawable.uikit_sex_woman_img
    @JvmField val uikit_sex_woman_container_bg: Int = R.drawable.uikit_sex_woman_container_bg
    @JvmField val uikit_sex_others_img: Int = R.drawable.uikit_sex_others_img
    @JvmField val uikit_sex_others_container_bg: Int = R.drawable.uikit_sex_others_container_bg
}

/*
 * Exposes drawable resource ids as static Java fields through JvmField, so Java reads
 * DrawableRes.defaultIcon directly and not through a getter.
 */
package uikit

import com.melnetia.jalralio.R

/** Resource ids read through DrawableRes (their resources: res/values/shared-base.xml, res/layout). */
object DrawableRes {
    /**
     * Each value is a generated R id and not the drawable itself; resolve it through a Context or
     * Resources.
     */
    @JvmField val defaultIcon: Int = R.drawable.defaultIcon
    @JvmField val defaultPriceIcon: Int = R.drawable.defaultPriceIcon
    @JvmField val image_placeholder: Int = R.drawable.image_placeholder
    @JvmField val mark_selected: Int = R.drawable.mark_selected
    @JvmField val mark_unselected: Int = R.drawable.mark_unselected
    @JvmField val avatarPlaceholderMale: Int = R.drawable.avatarPlaceholderMale
    @JvmField val avatarPlaceholderFemale: Int = R.drawable.avatarPlaceholderFemale
    @JvmField val dialogBottomBackground: Int = R.drawable.dialogBottomBackground
}

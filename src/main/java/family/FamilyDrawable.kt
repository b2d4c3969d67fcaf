package family

import com.melnetia.jalralio.R

/** Drawable ids read through FamilyDrawable by the family home page (their resources: res/drawable/family_*.xml). */
object FamilyDrawable {
    @JvmField val familyDefaultBg: Int = R.drawable.family_default_bg
    @JvmField val familyActivityEmptyBg: Int = R.drawable.family_activity_empty_bg
    @JvmField val expandIcon: Int = R.drawable.family_expand
    @JvmField val dialogBackground: Int = R.drawable.family_dialog_bg
}

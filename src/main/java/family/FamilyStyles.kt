package family

import com.melnetia.jalralio.R

/** The @members sheet's bottom-sheet theme (its resource: res/values/shared-base.xml). */
object FamilyStyles {
    @JvmField val BOTTOM_SHEET: Int = R.style.bottomSheetDialogTheme
}

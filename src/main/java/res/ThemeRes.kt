package res

import com.melnetia.jalralio.R

/** Themes read through ThemeRes (their resources: res/values/shared-base.xml). */
object ThemeRes {
    @JvmField val bottomSheetTheme: Int = R.style.bottomSheetDialogTheme
}

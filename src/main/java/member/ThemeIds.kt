package member

import com.melnetia.jalralio.R

/** Theme ids the member edit pickers read through ThemeIds (their resources: res/values/shared-base.xml). */
object ThemeIds {
    @JvmField val BottomSheetBackground: Int = R.style.bottomSheetDialogTheme
}

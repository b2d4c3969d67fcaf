package family

import com.melnetia.jalralio.R

/** The family dialogs' bottom-sheet theme (its resource: res/values/shared-base.xml). */
object HState {
    @JvmField val BottomSheetDialogTheme: Int = R.style.bottomSheetDialogTheme
}

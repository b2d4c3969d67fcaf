package res

import com.melnetia.jalralio.R

/** Resource ids read through Styles (their resources: res/values/shared-base.xml, res/layout). */
object Styles {
    @JvmField val dialogAnimation: Int = R.style.dialogAnimation
    @JvmField val dialogTheme: Int = R.style.dialogTheme
    @JvmField val bottomSheetDialogTheme: Int = R.style.bottomSheetDialogTheme
}

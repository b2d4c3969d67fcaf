package uikit

import com.melnetia.jalralio.R

/** Resource ids read through DialogAnimations (their resources: res/values/shared-base.xml, res/layout). */
object DialogAnimations {
    // UiKitHrefTextView's text appearance when its layout sets none: the platform's plain one.
    @JvmField val defaultTextAppearance: Int = android.R.style.TextAppearance
    @JvmField val bottomDialog: Int = R.style.bottomDialog
    @JvmField val dialogTheme: Int = R.style.dialogTheme
    @JvmField val windowAnimationTop: Int = R.style.windowAnimationTop
    @JvmField val windowAnimationBottom: Int = R.style.windowAnimationBottom
    @JvmField val windowAnimationLeft: Int = R.style.windowAnimationLeft
    @JvmField val windowAnimationRight: Int = R.style.windowAnimationRight
    @JvmField val windowAnimationFade: Int = R.style.windowAnimationFade
    @JvmField val bottomSheetDialogTheme: Int = R.style.bottomSheetDialogTheme
    @JvmField val dialogAnimation: Int = R.style.dialogAnimation
    @JvmField val standard: Int = R.style.dialogAnimation
    // The moments confirm dialog, centred on the screen
    @JvmField val windowAnimation: Int = R.style.windowAnimationFade
    @JvmField val windowAnimationStyle: Int = R.style.dialogAnimation
}

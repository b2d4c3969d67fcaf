package res

import com.melnetia.jalralio.R

/** Resource ids read through DialogStyles (their resources: res/values/shared-base.xml, res/layout). */
object DialogStyles {
    @JvmField val BottomDialogTransparentStyle: Int = R.style.BottomDialogTransparentStyle
    // The gift panel's bottom sheet (SendGiftPanelFragmentB).
    @JvmField val bottomSheetStyle: Int = R.style.BottomDialogTransparentStyle
    // The live room's bottom dialogs (liveroom.ui.common.BaseBottomDialogFragment).
    @JvmField val bottomDialog: Int = R.style.bottomDialog
}

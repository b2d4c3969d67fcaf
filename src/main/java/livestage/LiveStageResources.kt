package livestage

import com.melnetia.jalralio.R

/** Resources of the live stage dialogs: the background of a bottom sheet. */
object LiveStageResources {
    @JvmField val defaultBottomSheetDialogBackgroundRes: Int = R.drawable.live_stage_bottom_sheet_bg
}

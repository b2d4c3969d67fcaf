package di

/**
 * View ids the daily contribution dialog looks up outside its own layout: the bottom sheet that Material's
 * BottomSheetDialog puts around the content.
 */
object CaldaRenViewIds {
    val bottomSheet: Int = com.google.android.material.R.id.design_bottom_sheet
}

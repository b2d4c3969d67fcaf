package app.log

/** Ids the ranking rules sheet looks up. */
object RulesIds {
    /** The bottom sheet's container in the material library's dialog. */
    @JvmField val bottom_sheet: Int = com.google.android.material.R.id.design_bottom_sheet
}

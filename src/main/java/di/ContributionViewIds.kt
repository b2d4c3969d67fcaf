package di

import com.melnetia.jalralio.R

/**
 * View ids the daily contribution dialog looks up outside its own layout: the bottom sheet that Material's
 * BottomSheetDialog puts around the content. The others are its bindings' views (res/layout/daily_contribution,
 * view_daily_contribution_empty, contribution_summary).
 */
object ContributionViewIds {
    val bottomSheet: Int = com.google.android.material.R.id.design_bottom_sheet
    @JvmField val title_text: Int = R.id.title_text
    @JvmField val container: Int = R.id.container
    @JvmField val recycler_view: Int = R.id.recycler_view
    @JvmField val loading_view: Int = R.id.loading_view
    @JvmField val icon_view: Int = R.id.icon_view
    @JvmField val empty_text: Int = R.id.empty_text
    @JvmField val time_text: Int = R.id.time_text
    @JvmField val avatar_view: Int = R.id.avatar_view
    @JvmField val name_text: Int = R.id.name_text
    @JvmField val summary_recycler_view: Int = R.id.summary_recycler_view
    @JvmField val state_text_view: Int = R.id.state_text_view
    @JvmField val badge_view: Int = R.id.badge_view
    @JvmField val count_text: Int = R.id.count_text
}

/** The daily contribution dialog's bound layouts. */
object ContributionLayoutIds {
    @JvmField val daily_contribution: Int = R.layout.daily_contribution
    @JvmField val view_daily_contribution_empty: Int = R.layout.view_daily_contribution_empty
    @JvmField val contribution_summary: Int = R.layout.contribution_summary
}

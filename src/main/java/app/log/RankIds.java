/*
 * Maps the names the ranking bindings use onto the moment ranking layouts' R.id values, so binding
 * code can look up views by its own names. The binding-side name often differs from the resource
 * name (tabFirstIcon is rank_back). When editing a layout, search by the resource name on the
 * right.
 */
package app.log;

import com.melnetia.jalralio.R;

/** View ids of the moment ranking screens' bindings (feature.binding), under the names the bindings use. */
public final class RankIds {
    public static final int tabFirstIcon = R.id.rank_back;
    public static final int tabSecondIcon = R.id.rank_rules;
    public static final int tabLayout = R.id.rank_tabs;
    public static final int tabTitleText = R.id.rank_title;
    public static final int tabContentLayout = R.id.rank_content;
    public static final int viewPager = R.id.rank_pager;
    public static final int headerLayout = R.id.rank_empty_header;
    public static final int loadingView = R.id.rank_loading;
    public static final int firstRankView = R.id.rank_first;
    public static final int secondRankView = R.id.rank_second;
    public static final int thirdRankView = R.id.rank_third;
    public static final int rankList = R.id.rank_list;
    /**
     * emptyText resolves to the countdown view, not to an empty-state text.
     */
    public static final int emptyText = R.id.rank_countdown;
    /**
     * The footer names cover the period row and the tab bar. footerSubtitle and footerAction hold
     * the daily and weekly tab ids.
     */
    public static final int footerLayout = R.id.rank_period;
    public static final int footerIcon = R.id.rank_period_icon;
    public static final int footerTitle = R.id.rank_period_text;
    public static final int footerContainer = R.id.rank_tab_bar;
    public static final int footerSubtitle = R.id.rank_tab_daily;
    public static final int footerAction = R.id.rank_tab_weekly;
    public static final int rankAvatar = R.id.rank_top_avatar;
    public static final int rankSecondAvatar = R.id.rank_top_avatar_small;
    /**
     * rankFirstIcon and rankSecondIcon hold the top entry's background and cover views.
     */
    public static final int rankFirstIcon = R.id.rank_top_background;
    public static final int rankSecondIcon = R.id.rank_top_cover;
    public static final int rankBadgeImage = R.id.rank_top_badge;
    public static final int nameText = R.id.rank_name;
    public static final int rankInfoText = R.id.rank_top_value;
    public static final int cardAvatar = R.id.rank_row_avatar;
    public static final int cardSecondAvatar = R.id.rank_row_avatar_small;
    public static final int cardBadgeImage = R.id.rank_row_cover;
    public static final int infoLayout = R.id.rank_row_info;
    public static final int tagLayout = R.id.rank_row_tags;
    public static final int firstTagText = R.id.rank_row_location;
    public static final int secondTagText = R.id.rank_row_nickname;
    public static final int sexAgeView = R.id.rank_row_sex_age;
    /**
     * ageText holds the row's rank view; the age belongs to sexAgeView.
     */
    public static final int ageText = R.id.rank_row_rank;
    public static final int titleText = R.id.rank_rule_text;
    /**
     * listImage is the rules sheet's close view.
     */
    public static final int listImage = R.id.rank_rules_close;
    public static final int listRecycler = R.id.rank_rules_list;

    /**
     * The private constructor means the class is used only through its constants, and no instance
     * is ever made.
     */
    private RankIds() {
    }
}

package app.log;

import com.melnetia.jalralio.R;

/** Layouts of the moment ranking screens' bindings (feature.binding), under the names the bindings use. */
public final class RankLayoutIds {
    public static final int tabPager = R.layout.moment_rank;
    public static final int postRank = R.layout.moment_rank_list;
    public static final int avatarRank = R.layout.moment_rank_top;
    public static final int userCard = R.layout.moment_rank_item;
    public static final int singleText = R.layout.moment_rank_rule_item;
    public static final int stateList = R.layout.moment_rank_rules;

    private RankLayoutIds() {
    }
}

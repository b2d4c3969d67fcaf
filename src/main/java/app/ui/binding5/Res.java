/*
 * Collects, in one package-private holder, the layout and view ids the binding5 bindings resolve:
 * LayoutIds for layouts and ViewIds for child lookups. Each field copies the R value named on its
 * right, so a binding that reads Res.ViewIds.side_view3 passes that same int to findChildViewById.
 * R has one id value per name across the whole app, so a name shared by several layouts, such as
 * divider or title_text, is the same int wherever it is read.
 */
package app.ui.binding5;

import com.melnetia.jalralio.R;

/** Resource ids this package's view bindings read as Res.LayoutIds and Res.ViewIds (layouts in res/layout). */
final class Res {
  /**
   * Only the nested holders carry values; Res itself is never instantiated.
   */
  private Res() {}

  static final class LayoutIds {
    static final int gift_item = R.layout.gift_item;
    // EffectGridBinding (res/layout/layout_ids_effect_grid.xml)
    static final int effect_grid = R.layout.layout_ids_effect_grid;
    // FloatCardBinding (res/layout/layout_ids_float_card.xml)
    static final int float_card = R.layout.layout_ids_float_card;
  }

  static final class ViewIds {
    static final int left_icon = R.id.left_icon;
    static final int right_icon = R.id.right_icon;
    static final int left_panel = R.id.left_panel;
    static final int left_label = R.id.left_label;
    static final int right_panel = R.id.right_panel;
    static final int effect_player = R.id.effect_player;
    static final int gift_title_text = R.id.gift_title_text;
    static final int subtitle_text = R.id.subtitle_text;
    // EffectGridBinding (res/layout/layout_ids_effect_grid.xml)
    static final int left_layout = R.id.left_layout;
    /**
     * Here the field name and the id differ: right_layout holds R.id.grid_right_layout.
     */
    static final int right_layout = R.id.grid_right_layout;
    /**
     * The ten side views and the twenty effect players are numbered from 1, each matching the id
     * of the same number.
     */
    static final int side_view1 = R.id.side_view1;
    static final int side_view2 = R.id.side_view2;
    static final int side_view3 = R.id.side_view3;
    static final int side_view4 = R.id.side_view4;
    static final int side_view5 = R.id.side_view5;
    static final int side_view6 = R.id.side_view6;
    static final int side_view7 = R.id.side_view7;
    static final int side_view8 = R.id.side_view8;
    static final int side_view9 = R.id.side_view9;
    static final int side_view10 = R.id.side_view10;
    static final int effect_player1 = R.id.effect_player1;
    static final int effect_player2 = R.id.effect_player2;
    static final int effect_player3 = R.id.effect_player3;
    static final int effect_player4 = R.id.effect_player4;
    static final int effect_player5 = R.id.effect_player5;
    static final int effect_player6 = R.id.effect_player6;
    static final int effect_player7 = R.id.effect_player7;
    static final int effect_player8 = R.id.effect_player8;
    static final int effect_player9 = R.id.effect_player9;
    static final int effect_player10 = R.id.effect_player10;
    static final int effect_player11 = R.id.effect_player11;
    static final int effect_player12 = R.id.effect_player12;
    static final int effect_player13 = R.id.effect_player13;
    static final int effect_player14 = R.id.effect_player14;
    static final int effect_player15 = R.id.effect_player15;
    static final int effect_player16 = R.id.effect_player16;
    static final int effect_player17 = R.id.effect_player17;
    static final int effect_player18 = R.id.effect_player18;
    static final int effect_player19 = R.id.effect_player19;
    static final int effect_player20 = R.id.effect_player20;
    /**
     * frame_slot1 to frame_slot7 map to ids of the same names; an eighth slot would need both an
     * id in the layout and a field here.
     */
    static final int frame_slot1 = R.id.frame_slot1;
    static final int frame_slot2 = R.id.frame_slot2;
    static final int frame_slot3 = R.id.frame_slot3;
    static final int frame_slot4 = R.id.frame_slot4;
    static final int frame_slot5 = R.id.frame_slot5;
    static final int frame_slot6 = R.id.frame_slot6;
    static final int frame_slot7 = R.id.frame_slot7;
    // FloatCardBinding (res/layout/layout_ids_float_card.xml)
    static final int state_layout = R.id.state_layout;
    /**
     * divider, title_text and count_text are id names that other layouts also use. Each still
     * resolves to its single R value, and a lookup stays limited to the root view it searches.
     */
    static final int divider = R.id.divider;
    static final int content_layout = R.id.content_layout;
    static final int cover_image = R.id.cover_image;
    static final int title_text = R.id.title_text;
    static final int avatar_image = R.id.avatar_image;
    static final int badge_image = R.id.badge_image;
    static final int info_layout = R.id.info_layout;
    static final int float_layout = R.id.float_layout;
    static final int action_layout = R.id.action_layout;
    static final int state_text = R.id.state_text;
    static final int close_image = R.id.close_image;
    static final int first_frame = R.id.first_frame;
    static final int second_frame = R.id.second_frame;
    static final int third_frame = R.id.third_frame;
    static final int fourth_frame = R.id.fourth_frame;
    static final int fifth_frame = R.id.fifth_frame;
    static final int sixth_frame = R.id.sixth_frame;
    /**
     * top_card and bottom_card sit between the numbered frames in this list; the order of fields
     * has no effect on lookup.
     */
    static final int top_card = R.id.top_card;
    static final int seventh_frame = R.id.seventh_frame;
    static final int bottom_card = R.id.bottom_card;
    static final int count_text = R.id.count_text;
    static final int footer_text = R.id.footer_text;
  }
}

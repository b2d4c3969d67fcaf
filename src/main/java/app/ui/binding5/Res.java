package app.ui.binding5;

import com.melnetia.jalralio.R;

/** Resource ids this package's view bindings read as Res.LayoutIds and Res.ViewIds (layouts in res/layout). */
final class Res {
  private Res() {}

  static final class LayoutIds {
    static final int gift_item = R.layout.gift_item;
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
  }
}

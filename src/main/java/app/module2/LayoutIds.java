package app.module2;

import com.melnetia.jalralio.R;

/**
 * The home module's layout ids that the shared holder app.res.primary.LayoutIds can't hold under the same name:
 * its "profile" is the 1v1 match screen's, this one is the swipe card's (ui.binding2.ProfileBinding).
 */
public final class LayoutIds {

  public static int profile = R.layout.recommend_card_item;
}

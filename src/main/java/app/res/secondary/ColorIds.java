/*
 * Holds five literal ints and one layout reference in mutable static fields; the named view ids in
 * ItemViewIds belong to the layout that dialogLayout holds.
 */
package app.res.secondary;

import com.melnetia.jalralio.R;

public final class ColorIds {

  public static int colorId1 = 2131558830;
  public static int colorId2 = 2131558941;
  public static int colorId3 = 2131558942;
  public static int colorId4 = 2131559039;
  public static int colorId5 = 2131559092;

  // The mic rewards' receive dialog (ReceiveMicRewardsDialog).
  public static int dialogLayout = R.layout.mic_rewards_receive_dialog;

}

/*
 * Keeps integers as mutable public static fields: thirty-two literals, with viewId27 to viewId32
 * declared ahead of viewId1 to viewId26, then copies of ten R.id references. Each field gets its
 * value from its own initializer, so the order of declaration changes nothing.
 */
package app.res.secondary;

import com.melnetia.jalralio.R;

public final class ItemViewIds {

  /**
   * viewId32 holds the same literal as ListViewIds.viewId13. The two fields are separate, so
   * assigning one leaves the other unchanged.
   */
  public static int viewId27 = 2131364827;
  public static int viewId28 = 2131364828;
  public static int viewId29 = 2131364843;
  public static int viewId30 = 2131364845;
  public static int viewId31 = 2131364849;
  public static int viewId32 = 2131365428;
  /**
   * The values rise with the numbers in the names across both blocks, e.g. viewId26 = 2131364826
   * and viewId27 = 2131364827.
   */
  public static int viewId1 = 2131362003;
  public static int viewId2 = 2131362507;
  public static int viewId3 = 2131362521;
  public static int viewId4 = 2131362688;
  public static int viewId5 = 2131362912;
  public static int viewId6 = 2131362921;
  public static int viewId7 = 2131362926;
  public static int viewId8 = 2131362927;
  public static int viewId9 = 2131362937;
  public static int viewId10 = 2131362938;
  public static int viewId11 = 2131362940;
  public static int viewId12 = 2131362941;
  public static int viewId13 = 2131363053;
  public static int viewId14 = 2131363054;
  public static int viewId15 = 2131363056;
  public static int viewId16 = 2131363343;
  public static int viewId17 = 2131363344;
  public static int viewId18 = 2131363391;
  public static int viewId19 = 2131363792;
  public static int viewId20 = 2131363814;
  public static int viewId21 = 2131364787;
  public static int viewId22 = 2131364798;
  public static int viewId23 = 2131364806;
  public static int viewId24 = 2131364807;
  public static int viewId25 = 2131364808;
  public static int viewId26 = 2131364826;

  // Named ids the mic rewards' receive dialog reads; their layout is res/layout/mic_rewards_receive_dialog.xml.
  public static int avatar = R.id.avatar;
  public static int closeButton = R.id.closeButton;
  public static int effectPlayer = R.id.effectPlayer;
  public static int giftLogo = R.id.giftLogo;
  public static int giftPanel = R.id.giftPanel;
  public static int iconLogo = R.id.iconLogo;
  public static int iconResult = R.id.iconResult;
  public static int receiveButton = R.id.receiveButton;
  public static int resultGroup = R.id.resultGroup;
  public static int titleText = R.id.titleText;
}

/*
 * Holds thirteen literal ints in mutable static fields, with values that rise from viewId1 to
 * viewId13. viewId13 holds the same literal as ItemViewIds.viewId32, but each field can be changed
 * on its own.
 */
package app.res.tertiary;

public final class ListViewIds {

  public static int viewId1 = 2131362343;
  public static int viewId2 = 2131363070;
  public static int viewId3 = 2131363121;
  public static int viewId4 = 2131363230;
  public static int viewId5 = 2131363231;
  public static int viewId6 = 2131363232;
  public static int viewId7 = 2131363427;
  public static int viewId8 = 2131365153;
  public static int viewId9 = 2131365159;
  public static int viewId10 = 2131365175;
  public static int viewId11 = 2131365176;
  public static int viewId12 = 2131365177;
  public static int viewId13 = 2131365428;

}

package app.res.primary;

import com.melnetia.jalralio.R;

/**
 * Mutable statics: any reassignment is seen by every later reader.
 */
public final class LayoutIds {

  public static int layoutId1 = 2131558454;
  public static int layoutId2 = 2131558459;
  public static int layoutId3 = 2131558471;
  public static int layoutId4 = 2131558536;
  public static int layoutId5 = 2131558537;
  public static int layoutId6 = 2131558689;
  public static int layoutId7 = 2131558751;
  public static int layoutId8 = 2131558752;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int USER_MARKER_ITEM = R.layout.user_marker_item;
}

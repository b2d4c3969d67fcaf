package app.res.secondary;

/**
 * Mutable int holders, read at run time rather than inlined.
 */
public final class StringIds2 {

  public static int stringId1 = 2131952561;
  public static int stringId2 = 2131952562;
  public static int stringId3 = 2131952563;
  public static int stringId4 = 2131952564;
  public static int stringId5 = 2131952565;
  public static int stringId6 = 2131952566;
  /**
   * Values skip one here and several before stringId13; do not step between fields by offset.
   */
  public static int stringId7 = 2131952568;
  public static int stringId8 = 2131952569;
  public static int stringId9 = 2131952570;
  public static int stringId10 = 2131952571;
  public static int stringId11 = 2131952572;
  public static int stringId12 = 2131952573;
  public static int stringId13 = 2131952578;
  public static int stringId14 = 2131952579;

}

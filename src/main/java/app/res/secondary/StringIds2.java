/*
 * Holds fourteen literal ints and eight copies of R.string references, all as mutable public
 * statics. The literals rise with their numbers but skip values (stringId6 to stringId7 by two,
 * stringId12 to stringId13 by five), so no value can be worked out from a name.
 */
package app.res.secondary;

import com.melnetia.jalralio.R;

public final class StringIds2 {

  public static int stringId1 = 2131952561;
  public static int stringId2 = 2131952562;
  public static int stringId3 = 2131952563;
  public static int stringId4 = 2131952564;
  public static int stringId5 = 2131952565;
  public static int stringId6 = 2131952566;
  public static int stringId7 = 2131952568;
  public static int stringId8 = 2131952569;
  public static int stringId9 = 2131952570;
  public static int stringId10 = 2131952571;
  public static int stringId11 = 2131952572;
  public static int stringId12 = 2131952573;
  public static int stringId13 = 2131952578;
  public static int stringId14 = 2131952579;

    // Named ids callers read; their resources are in res/values/shared-base.xml.
    public static int defaultButtonText = R.string.defaultButtonText;
    /**
     * Each named field copies the R.string field with the same name.
     */
    public static int fireworks_started_button_text = R.string.fireworks_started_button_text;
    public static int host_button_text = R.string.host_button_text;
    public static int host_progress_text = R.string.host_progress_text;
    public static int introDescription = R.string.introDescription;
    public static int matchstick_owned_button_text = R.string.matchstick_owned_button_text;
    public static int matchstick_progress_format = R.string.matchstick_progress_format;
    public static int rewardsTitle = R.string.rewardsTitle;
}

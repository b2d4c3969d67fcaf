/*
 * Keeps integer constants as public static fields: plain literals in dimen1 to dimen8 and the four
 * permission* fields, and copies of R references in the rest. None of the fields is final, so an
 * assignment anywhere changes what every later reader sees.
 */
package app.res.primary;

import com.melnetia.jalralio.R;

public final class DimenIds {

  public static int dimen1 = 2131231919;
  public static int TEXT_SIZE = R.dimen.home_label_text_size;
  public static int dimen2 = 2131231920;
  public static int dimen3 = 2131231921;
  public static int dimen4 = 2131231922;
  public static int dimen5 = 2131232682;
  public static int dimen6 = 2131232683;
  public static int dimen7 = 2131232684;
  public static int dimen8 = 2131232685;

    // Named ids callers read; their resources are in res/values/shared-base.xml and res/layout.
    public static int permissionStorage = 1001;
    public static int permissionLocation = 1002;
    public static int permissionRecordAudio = 1003;
    public static int permissionCamera = 1004;
    /**
     * These drawables sit beside the permission fields above but hold R references, not the
     * literals 1001 to 1004.
     */
    public static int permission_camera = R.drawable.permission_camera;
    public static int storage = R.drawable.storage;
    public static int location = R.drawable.location;
    public static int recordAudio = R.drawable.recordAudio;
}

package homeresources;

import com.melnetia.jalralio.R;

/**
 * Layouts inflated by HomeBinding and UserProfileBinding.
 */
public final class AnLayoutRes {

  public static int home = R.layout.home;
  public static int userProfile = R.layout.user_profile;
}

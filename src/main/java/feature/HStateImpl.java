package feature;

import com.melnetia.jalralio.R;

/** The style the notification-settings prompt (`MessageNotifyOpenFragment`) sets on its bottom sheet. */
public final class HStateImpl {
  public static int dialogStyle = R.style.BottomDialogTransparentStyle;
}

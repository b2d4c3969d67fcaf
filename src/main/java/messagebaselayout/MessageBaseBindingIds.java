package messagebaselayout;

import com.melnetia.jalralio.R;

/** Layouts of the message base module's binder mapper. */
public final class MessageBaseBindingIds {
  public static final int VIEW_EMPTY = R.layout.view_empty;

  private MessageBaseBindingIds() {
  }
}

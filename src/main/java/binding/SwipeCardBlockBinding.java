/*
 * Binds the out-of-swipes sheet. inflate inflates the layout and hands the root to bind, which
 * finds five children by id in a fixed order and wraps them with the LinearLayout root. Each
 * lookup runs only if the one before it succeeded, and the first missing one decides which id is
 * reported.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/swipe_card_block.xml: the sheet shown when the recommendation cards are out of swipes.
 */
public final class SwipeCardBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Filled from R.id.swipe_block_current, while tabIndexText comes from R.id.swipe_block_next. The
   * field and id names differ, so match them by id when editing the layout.
   */
  @NonNull
  public final TextView scrollStateText;

  @NonNull
  public final TextView tabIndexText;

  @NonNull
  public final TextView firstHintText;

  @NonNull
  public final TextView secondHintText;

  private SwipeCardBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView scrollStateText, @NonNull TextView tabIndexText, @NonNull TextView firstHintText,
      @NonNull TextView secondHintText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.scrollStateText = scrollStateText;
    this.tabIndexText = tabIndexText;
    this.firstHintText = firstHintText;
    this.secondHintText = secondHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload. parent must be non-null when attachToParent is true,
   * because addView is called on it directly.
   */
  @NonNull
  public static SwipeCardBlockBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_card_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardBlockBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a check fails and control falls out of the nested
    // ifs, it still holds the id that was not found.
    int id = R.id.swipe_block_close;
    ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton != null) {
      id = R.id.swipe_block_current;
      TextView scrollStateText = ViewBindings.findChildViewById(rootView, id);
      if (scrollStateText != null) {
        id = R.id.swipe_block_next;
        TextView tabIndexText = ViewBindings.findChildViewById(rootView, id);
        if (tabIndexText != null) {
          id = R.id.swipe_block_first_hint;
          TextView firstHintText = ViewBindings.findChildViewById(rootView, id);
          if (firstHintText != null) {
            id = R.id.swipe_block_second_hint;
            TextView secondHintText = ViewBindings.findChildViewById(rootView, id);
            if (secondHintText != null) {
              return new SwipeCardBlockBinding((LinearLayout) rootView, closeButton, scrollStateText, tabIndexText,
                  firstHintText, secondHintText);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

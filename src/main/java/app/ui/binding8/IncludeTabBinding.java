/*
 * Wraps an already inflated tab bar using plain view binding: a LinearLayout holding two image
 * views, a text field and two containers. bind looks up the five children in a fixed order and
 * returns a binding only if all of them exist. Otherwise it throws a NullPointerException naming
 * the first id not found. There is no inflate method, so the caller supplies the root, as
 * TabPagerBindingImpl does.
 */
package app.ui.binding8;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.feature.Ids;

public final class IncludeTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  public IncludeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull EditText inputText, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.inputText = inputText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout or the final cast fails. Each lookup goes through
   * ViewBindings.findChildViewById under that root.
   */
  @NonNull
  public static IncludeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is called backButton, but the id looked up is Ids.backIcon.
      id = Ids.backIcon;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Ids.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = Ids.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = Ids.leftContainer;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = Ids.rightContainer;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      return new IncludeTabBinding((LinearLayout) rootView, backButton, closeButton, inputText,
          leftLayout, rightLayout);
    }
    // Reached only through a break, so id names the lookup that came back null. getResourceName
    // turns it into the resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

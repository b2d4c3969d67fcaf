/*
 * View binding for the item_input layout: a FrameLayout root with six required children, found by
 * ID and held in final fields. inflate builds the tree without attaching it, adds it to the parent
 * if asked, and passes the root to bind. bind checks the children one by one and throws
 * NullPointerException naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

/**
 * Field names differ from the IDs they come from: text is state_text, image is input_image and
 * counter is content_text.
 */
public final class ItemInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final StateTextView text;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView counter;

  public ItemInputBinding(@NonNull FrameLayout root, @NonNull StateTextView text,
      @NonNull EditText input, @NonNull ImageView image, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView counter) {
    this.root = root;
    this.text = text;
    this.input = input;
    this.image = image;
    this.icon = icon;
    this.label = label;
    this.counter = counter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemInputBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // The lookups run in a fixed order, so if both icon and label are absent, the error names
    // icon, because it is checked first.
    missingId: {
      id = ViewIds.state_text;
      StateTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ViewIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.input_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.content_text;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the inflated root to be a
      // FrameLayout.
      return new ItemInputBinding((FrameLayout) rootView, text, input, image, icon, label, counter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(LayoutIds.item_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

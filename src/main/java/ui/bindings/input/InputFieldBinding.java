/*
 * Gives typed access to the five child views of the verify_code_input layout: four TextViews and
 * one EditText. inflate adds the layout's views into the given parent and binds against that
 * parent, while bind on its own can attach to an existing view. bind walks the ids inside a
 * labelled block and breaks out at the first missing one, which it then names in a
 * NullPointerException.
 */
package ui.bindings.input;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * The views of VerifyCodeView: the code field with its label, helper, error and counter lines.
 */
public final class InputFieldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView helper;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView counter;

  private InputFieldBinding(@NonNull View rootView, @NonNull TextView label, @NonNull EditText etCode, @NonNull TextView helper, @NonNull TextView error, @NonNull TextView counter) {
    this.rootView = rootView;
    this.label = label;
    this.etCode = etCode;
    this.helper = helper;
    this.error = error;
    this.counter = counter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into parent, which becomes the root. */
  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent because parent is non-null. Inflating twice into
    // one parent leaves two views per id, and the lookups can then return the views from the first
    // set.
    inflater.inflate(R.layout.verify_code_input, parent);
    return bind(parent);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id set to the lookup that failed. The String named
    // missingId below does not clash with this label, since Java keeps labels in a separate
    // namespace.
    missingId: {
      id = R.id.label;
      // The target type is inferred from the assignment, so a view of the wrong class throws
      // ClassCastException here rather than being reported as a missing id.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.helper;
      TextView helper = ViewBindings.findChildViewById(rootView, id);
      if (helper == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      return new InputFieldBinding(rootView, label, etCode, helper, error, counter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

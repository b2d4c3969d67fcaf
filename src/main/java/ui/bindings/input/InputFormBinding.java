/*
 * Gives typed access to the nine child views of the verify_code_input_a layout: a top label, an
 * EditText, helper, error and counter text views, and four views typed only as View. inflate
 * places the layout's views straight into parent and binds against it, so getRoot returns that
 * parent. bind checks the ids one by one inside a labelled block and breaks to a
 * NullPointerException naming the first id it cannot find.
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
 * The views of VerifyCodeViewA: the code field, its label, helper, error and counter lines and the four coloured marks.
 */
public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelTop;

  /**
   * divider, underline, border and overlay are typed as View, so their lookups apply no cast and a
   * widget of any class with these ids passes.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final View underline;

  @NonNull
  public final View border;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView helper;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView counter;

  private InputFormBinding(@NonNull View rootView, @NonNull TextView labelTop, @NonNull View divider, @NonNull EditText etCode, @NonNull View underline, @NonNull View border, @NonNull View overlay, @NonNull TextView helper, @NonNull TextView error, @NonNull TextView counter) {
    this.rootView = rootView;
    this.labelTop = labelTop;
    this.divider = divider;
    this.etCode = etCode;
    this.underline = underline;
    this.border = border;
    this.overlay = overlay;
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
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is non-null, so this two-argument call attaches the inflated views to it, and the
    // binding then uses parent as its root.
    inflater.inflate(R.layout.verify_code_input_a, parent);
    return bind(parent);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    int id;
    // A break from any step skips the remaining lookups and leaves id at the failed one. For
    // instance, if labelTop and divider are found but etCode is not, the message names etCode.
    missingId: {
      id = R.id.labelTop;
      TextView labelTop = ViewBindings.findChildViewById(rootView, id);
      if (labelTop == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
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

      // Reached only when all nine lookups returned a view, so every field of the new binding is
      // non-null.
      return new InputFormBinding(rootView, labelTop, divider, etCode, underline, border, overlay, helper, error, counter);
    }
    // getResourceName turns the failed id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

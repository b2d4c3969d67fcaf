/*
 * Binds a single_text layout whose FrameLayout root holds one title TextView. inflate creates it
 * detached, adds it to the parent if asked, and passes it to bind. bind requires singleTitleText
 * and otherwise throws a NullPointerException with that resource's name.
 */
package ui.binding2;

import com.melnetia.jalralio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleText;

  public SingleTextBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // Here the root is cast before the child lookup, and the same object fills both rootLayout and
    // containerLayout.
    FrameLayout rootLayout = (FrameLayout) rootView;

    int id = R.id.singleTitleText;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SingleTextBinding(rootLayout, rootLayout, titleText);
  }
}

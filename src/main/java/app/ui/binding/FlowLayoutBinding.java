/*
 * Wraps a layout whose ConstraintLayout root holds one BaseFlowLayout. bind finds that view by
 * R.id.flow_layout and throws a NullPointerException if it is absent. inflate inflates
 * R.layout.flow_layout before delegating to bind. Its IDs come from the R class rather than
 * LayoutIds and ViewIds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.BaseFlowLayout;

import com.melnetia.jalralio.R;
import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class FlowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BaseFlowLayout flowLayout;

  public FlowLayoutBinding(@NonNull ConstraintLayout root, @NonNull BaseFlowLayout flowLayout) {
    this.root = root;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @SuppressWarnings("PointlessNullableCheck")
  @NonNull
  public static FlowLayoutBinding bind(@NonNull View view) {
    // Only views below view are searched, so a root that itself carries flow_layout is not
    // matched.
    BaseFlowLayout flowLayout = ViewBindings.findChildViewById(view, R.id.flow_layout);
    if (flowLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          view.getResources().getResourceName(R.id.flow_layout)));
    }

    return new FlowLayoutBinding((ConstraintLayout) view, flowLayout);
  }

  @NonNull
  public static FlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flow_layout, parent, false);
    // With a null parent and attachToParent true, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

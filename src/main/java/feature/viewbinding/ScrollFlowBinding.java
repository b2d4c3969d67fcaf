package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.BaseFlowLayout;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

/**
 * Holds the scroll and flow layout views; both state layouts and the flow layout must exist for
 * bind to succeed.
 */
public final class ScrollFlowBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final StateConstraintLayout firstStateLayout;

  @NonNull
  public final StateConstraintLayout secondStateLayout;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ScrollFlowBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull StateConstraintLayout firstStateLayout,
      @NonNull StateConstraintLayout secondStateLayout, @NonNull BaseFlowLayout flowLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.root = root;
    this.actionButton = actionButton;
    this.firstStateLayout = firstStateLayout;
    this.secondStateLayout = secondStateLayout;
    this.flowLayout = flowLayout;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScrollFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only gives the root its layout params.
    View root = inflater.inflate(LayoutIds.scrollFlow, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFlowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.firstStateLayout;
      StateConstraintLayout firstStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstStateLayout == null) {
        break missingId;
      }

      // secondStateLayout is looked up under the stateLayout id, while firstStateLayout has its
      // own id; swapping the two ids swaps which view each field holds.
      id = ViewIds.stateLayout;
      StateConstraintLayout secondStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondStateLayout == null) {
        break missingId;
      }

      id = ViewIds.flowLayout;
      // The assignment checks the type; a view of another type throws ClassCastException, not the
      // missing-view error.
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // These two texts use the flow-specific ids, which RegisterScrollBinding also reads.
      id = ViewIds.flowFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.flowSecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ScrollFlowBinding((ConstraintLayout) rootView, actionButton, firstStateLayout,
          secondStateLayout, flowLayout, scrollView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

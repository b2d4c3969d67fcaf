package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalralio.feature.register.view.RegisterProgressView;

import common.ContentBinding;

/**
 * Holds the register scroll layout's views, including an included layout kept as its own binding.
 */
public final class RegisterScrollBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ContentBinding includedBar;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RegisterProgressView progressView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public RegisterScrollBinding(@NonNull ConstraintLayout root,
      @NonNull ContentBinding includedBar, @NonNull StateConstraintLayout stateLayout,
      @NonNull BaseFlowLayout flowLayout, @NonNull NestedScrollView scrollView,
      @NonNull RegisterProgressView progressView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.root = root;
    this.includedBar = includedBar;
    this.stateLayout = stateLayout;
    this.flowLayout = flowLayout;
    this.scrollView = scrollView;
    this.progressView = progressView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.registerScroll, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterScrollBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    missingId: {
      id = ViewIds.includedBar;
      // The include is found as a plain View and handed to ContentBinding.bind below.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Exceptions from ContentBinding.bind are not caught here and skip the missing-id message;
      // later lookups do not run.
      ContentBinding binding_includedBar = ContentBinding.bind(includedBar);

      id = ViewIds.stateLayout;
      // Uses the same stateLayout id that ScrollFlowBinding reads for secondStateLayout.
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = ViewIds.flowLayout;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      RegisterProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      // firstText reads the shared titleText id, and secondText and thirdText read the flow ids,
      // so a missing view is named by those ids.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.flowFirstText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.flowSecondText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new RegisterScrollBinding((ConstraintLayout) rootView, binding_includedBar,
          stateLayout, flowLayout, scrollView, progressView, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.jalralio.feature.register.view.RegisterProgressView;

import common.ContentBinding;

/**
 * Holds the root and fifteen views of the full register layout, one of them an included layout
 * wrapped in its own binding.
 */
public final class RegisterFullBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ContentBinding includedBar;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout firstPanel;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final TextView firstSubtitle;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ConstraintLayout secondPanel;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView secondSubtitle;

  @NonNull
  public final RegisterProgressView progressView;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ConstraintLayout thirdPanel;

  @NonNull
  public final TextView fourthTitle;

  @NonNull
  public final TextView fourthSubtitle;

  public RegisterFullBinding(@NonNull ConstraintLayout root, @NonNull ContentBinding includedBar,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout firstPanel,
      @NonNull TextView firstTitle, @NonNull TextView firstSubtitle, @NonNull ImageView firstIcon,
      @NonNull ConstraintLayout secondPanel, @NonNull TextView secondTitle,
      @NonNull TextView secondSubtitle, @NonNull RegisterProgressView progressView,
      @NonNull TextView thirdTitle, @NonNull ImageView thirdIcon,
      @NonNull ConstraintLayout thirdPanel, @NonNull TextView fourthTitle,
      @NonNull TextView fourthSubtitle) {
    this.root = root;
    this.includedBar = includedBar;
    this.avatarImage = avatarImage;
    this.firstPanel = firstPanel;
    this.firstTitle = firstTitle;
    this.firstSubtitle = firstSubtitle;
    this.firstIcon = firstIcon;
    this.secondPanel = secondPanel;
    this.secondTitle = secondTitle;
    this.secondSubtitle = secondSubtitle;
    this.progressView = progressView;
    this.thirdTitle = thirdTitle;
    this.thirdIcon = thirdIcon;
    this.thirdPanel = thirdPanel;
    this.fourthTitle = fourthTitle;
    this.fourthSubtitle = fourthSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only supplies layout params.
    View root = inflater.inflate(LayoutIds.registerFull, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFullBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // Fifteen lookups run in field order; the first missing one ends the block and is the only one
    // reported.
    missingId: {
      id = ViewIds.includedBar;
      // The include is found as a plain View; its inner views are bound by ContentBinding.bind
      // below.
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything ContentBinding.bind throws comes ahead of a
      // missing view found later and is not reported through the missing-id message here.
      ContentBinding binding_includedBar = ContentBinding.bind(includedBar);

      id = ViewIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.firstPanel;
      // Panels are ConstraintLayouts; a view of another type under this id throws
      // ClassCastException here.
      ConstraintLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = ViewIds.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = ViewIds.firstSubtitle;
      TextView firstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstSubtitle == null) {
        break missingId;
      }

      id = ViewIds.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.secondPanel;
      ConstraintLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = ViewIds.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = ViewIds.secondSubtitle;
      TextView secondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitle == null) {
        break missingId;
      }

      id = ViewIds.progressView;
      RegisterProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // thirdTitle is looked up under the shared titleText id, not a thirdTitle id; a missing view
      // is reported by that name.
      id = ViewIds.titleText;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = ViewIds.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.thirdPanel;
      ConstraintLayout thirdPanel = ViewBindings.findChildViewById(rootView, id);
      if (thirdPanel == null) {
        break missingId;
      }

      id = ViewIds.fourthTitle;
      TextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = ViewIds.fourthSubtitle;
      TextView fourthSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; the included
      // part is passed as its binding, not as a view.
      return new RegisterFullBinding((ConstraintLayout) rootView, binding_includedBar, avatarImage,
          firstPanel, firstTitle, firstSubtitle, firstIcon, secondPanel, secondTitle,
          secondSubtitle, progressView, thirdTitle, thirdIcon, thirdPanel, fourthTitle,
          fourthSubtitle);
    }
    // The resource name, not the raw integer, goes into the message, so it reads as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

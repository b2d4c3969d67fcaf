/*
 * Inflates register_base_info and binds three row layouts with their text views, plus an included
 * bottom bar. Both inflate overloads end in bind, which resolves the seven direct views by id. It
 * then finds the included bar's view and wraps it in a RegisterBottomBarBinding produced by that
 * class's own bind. The resulting object holds everything in final fields and is constructed only
 * after all eight ids are found.
 */
package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * The base-info step's rows: birthday, height and work.
 */
public final class RegisterFullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout birthdayClayout;

  @NonNull
  public final TextView firstSubtitle;

  @NonNull
  public final LinearLayout heightClayout;

  @NonNull
  public final TextView secondSubtitle;

  @NonNull
  public final TextView thirdTitle;

  @NonNull
  public final LinearLayout workClayout;

  @NonNull
  public final TextView fourthSubtitle;

  /**
   * Binding of the included bottom bar, built from the view found under R.id.includedBar rather
   * than from this layout's root.
   */
  @NonNull
  public final RegisterBottomBarBinding includedBar;

  private RegisterFullBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout birthdayClayout, @NonNull TextView firstSubtitle, @NonNull LinearLayout heightClayout, @NonNull TextView secondSubtitle, @NonNull TextView thirdTitle, @NonNull LinearLayout workClayout, @NonNull TextView fourthSubtitle, @NonNull RegisterBottomBarBinding includedBar) {
    this.rootView = rootView;
    this.birthdayClayout = birthdayClayout;
    this.firstSubtitle = firstSubtitle;
    this.heightClayout = heightClayout;
    this.secondSubtitle = secondSubtitle;
    this.thirdTitle = thirdTitle;
    this.workClayout = workClayout;
    this.fourthSubtitle = fourthSubtitle;
    this.includedBar = includedBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached from parent. A true attachToParent adds the root through addView and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.register_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFullBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, with id reassigned first each time, so a break always leaves id
    // on the first missing view. For example, if only workClayout is absent, the five earlier
    // lookups succeed and the exception names R.id.workClayout.
    missingId: {
      id = R.id.birthdayClayout;
      LinearLayout birthdayClayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayClayout == null) {
        break missingId;
      }

      id = R.id.firstSubtitle;
      TextView firstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstSubtitle == null) {
        break missingId;
      }

      id = R.id.heightClayout;
      LinearLayout heightClayout = ViewBindings.findChildViewById(rootView, id);
      if (heightClayout == null) {
        break missingId;
      }

      id = R.id.secondSubtitle;
      TextView secondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondSubtitle == null) {
        break missingId;
      }

      id = R.id.thirdTitle;
      TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.workClayout;
      LinearLayout workClayout = ViewBindings.findChildViewById(rootView, id);
      if (workClayout == null) {
        break missingId;
      }

      id = R.id.fourthSubtitle;
      TextView fourthSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthSubtitle == null) {
        break missingId;
      }

      id = R.id.includedBar;
      // The include is fetched as a plain View and checked for null. Only after that check is it
      // passed to RegisterBottomBarBinding.bind, so a missing include is reported by this method's
      // own missing-id path.
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      RegisterBottomBarBinding includedBar = RegisterBottomBarBinding.bind(includedBarView);

      return new RegisterFullBinding((LinearLayout) rootView, birthdayClayout, firstSubtitle, heightClayout, secondSubtitle, thirdTitle, workClayout, fourthSubtitle, includedBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

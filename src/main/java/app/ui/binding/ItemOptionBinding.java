/*
 * Binds the option item layout through view binding rather than data binding: it finds the root's
 * seven required children once and holds them, with the root, in final fields. inflate creates the
 * view, adds it to the parent only when asked and passes it to bind. bind looks each child up by
 * id and builds the holder. If a child is absent, bind stops at the first missing one and throws
 * with that view's resource name, so dropping or renaming an id fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final StateTextView tvFirst;

  @NonNull
  public final StateTextView tvSecond;

  @NonNull
  public final StateTextView tvThird;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Takes views that bind has already found; no lookup or check happens here.
   */
  public ItemOptionBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
      @NonNull StateTextView tvFirst, @NonNull StateTextView tvSecond, @NonNull StateTextView tvThird,
      @NonNull TextView titleView, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.titleView = titleView;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. parent then only
    // supplies layout params, and the view is added by hand below, so parent must be non-null when
    // attachToParent is true.
    View view = inflater.inflate(LayoutIds.item_option, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // The binding is returned whether or not the view was attached.
    return bind(view);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // After a break, id names the view that was missing. For example, if tv_second is absent, the
    // block breaks with id set to tv_second, and tv_third is never searched.
    missingId: {
      id = ViewIds.option_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_first;
      StateTextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = ViewIds.tv_second;
      StateTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = ViewIds.tv_third;
      StateTextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = ViewIds.caption_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new ItemOptionBinding((ConstraintLayout) rootView, linearLayout, tvFirst, tvSecond,
          tvThird, titleView, dividerTop, dividerBottom);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the triangle item layout: a header layout, a triangle view, title, subtitle and action
 * texts, and two divider views under a RelativeLayout root. inflate creates the view tree and
 * passes it to bind, which looks up each child id in a fixed order. bind either returns a binding
 * with every field set or throws NullPointerException naming the first id it could not find.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrovan.core.uikit.view.UiKitTriangleView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * Holds references only; nothing here updates views, so callers set their contents.
 */
public final class ItemTriangleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final StateLinearLayout headerLayout;

  @NonNull
  public final UiKitTriangleView triangle;

  @NonNull
  public final StateTextView titleText;

  @NonNull
  public final StateTextView subtitleText;

  @NonNull
  public final StateTextView actionText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  public ItemTriangleBinding(@NonNull RelativeLayout rootView,
      @NonNull StateLinearLayout headerLayout, @NonNull UiKitTriangleView triangle,
      @NonNull StateTextView titleText, @NonNull StateTextView subtitleText,
      @NonNull StateTextView actionText, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.triangle = triangle;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root then gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemTriangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives addView directly.
   */
  @NonNull
  public static ItemTriangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the returned view is the layout root itself rather
    // than the parent; parent still supplies layout params when given.
    View root = inflater.inflate(LayoutIds.triangleItem, parent, false);
    // Attaches by hand after inflation, which keeps root pointing at the item for the bind call
    // below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up seven children and casts the root to RelativeLayout only after all of them are found.
   */
  @NonNull
  public static ItemTriangleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it set to the view that was missing; if
    // both dividers are absent, id ends at ViewIds.dividerTop because checking stops at the first
    // miss.
    missingId: {
      id = ViewIds.headerLayout;
      StateLinearLayout headerLayout = (StateLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.triangle;
      UiKitTriangleView triangle = (UiKitTriangleView) ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      StateTextView titleText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      StateTextView subtitleText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.actionText;
      StateTextView actionText = (StateTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails if the layout root is
      // not a RelativeLayout.
      return new ItemTriangleBinding((RelativeLayout) rootView, headerLayout, triangle, titleText,
          subtitleText, actionText, dividerTop, dividerBottom);
    }
    // Resolves the failing id to its resource name and reports it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

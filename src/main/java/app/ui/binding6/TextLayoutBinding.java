/*
 * Binds the idStyleP layout to one text view; its root ConstraintLayout also serves as the content
 * container. bind looks up only the text by id and reuses the cast root for both layout
 * references.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.StyleIds;
import app.ui.DimenIds;

public final class TextLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textView;

  /**
   * When built by bind this is the same object as rootView, so changes through either field affect
   * one view.
   */
  public final ConstraintLayout contentLayout;

  public TextLayoutBinding(ConstraintLayout rootView, TextView textView,
      ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.contentLayout = contentLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TextLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(StyleIds.idStyleP, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = DimenIds.contentText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // findChildViewById searches below the root, so the content layout cannot be found by id and
      // is taken from the root instead. A root of another type throws ClassCastException after the
      // text lookup.
      return new TextLayoutBinding(contentLayout, textView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

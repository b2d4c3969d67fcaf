/*
 * Holds the views of the list item layout found through view binding, including a nested binding
 * for an included child layout. inflate builds the view, adds it to the parent only on request and
 * passes it to bind. bind looks up nine children in a fixed order and stops at the first missing
 * one with an exception naming its id. The included view is found like the others, then handed to
 * ImageTextCellBinding.bind, and the result is stored in place of the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final ImageTextCellBinding includedEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Receives views that bind has already resolved, in bind's lookup order; no checks are made
   * here.
   */
  public ListItemBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout linearLayout,
      @NonNull UiKitLoadingView loadingView, @NonNull ImageTextCellBinding includedEmpty,
      @NonNull RecyclerView recyclerView, @NonNull ImageView ivLeft, @NonNull TextView titleText,
      @NonNull ImageView ivRight, @NonNull EditText inputEdit, @NonNull ConstraintLayout contentLayout) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.loadingView = loadingView;
    this.includedEmpty = includedEmpty;
    this.recyclerView = recyclerView;
    this.ivLeft = ivLeft;
    this.titleText = titleText;
    this.ivRight = ivRight;
    this.inputEdit = inputEdit;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here, so the addView below decides attachment. A given parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View view = inflater.inflate(LayoutIds.list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // id always holds the last id tried. For example, if item_input is missing, the break leaves
    // id set to item_input, and item_content_layout is never searched.
    missingId: {
      id = ViewIds.item_linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.included_empty;
      // Found as a plain View because it is the root of an included layout; the nested binding is
      // made from it just below.
      View includedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includedEmpty == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if it throws, the searches for item_recycler
      // and the later ids do not happen.
      ImageTextCellBinding binding_includedEmpty = ImageTextCellBinding.bind(includedEmpty);

      id = ViewIds.item_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = ViewIds.item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ViewIds.item_input;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ViewIds.item_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ListItemBinding((ConstraintLayout) rootView, linearLayout, loadingView,
          binding_includedEmpty, recyclerView, ivLeft, titleText, ivRight, inputEdit, contentLayout);
    }
    // Converts the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

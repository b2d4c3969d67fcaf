/*
 * View binding for LayoutIds.recycler_content. It collects two images, a nested ConstraintLayout
 * and a RecyclerView under a ConstraintLayout root. inflate builds the tree without attaching,
 * adds the root to the parent when asked and hands it to bind. bind returns a binding only when
 * all four children are found, and otherwise throws NullPointerException with the missing id's
 * name.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class RecyclerContentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView secondImage;

  /**
   * Arguments follow the lookup order in bind rather than the field order.
   */
  public RecyclerContentBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView listView) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout params here.
    View root = inflater.inflate(LayoutIds.recycler_content, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // id is updated before each lookup, so on a break it names the first child not found.
    missingId: {
      id = ViewIds.recycler_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.recycler_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.recycler_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.recycler_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // contentLayout is a child found by id and is distinct from the root. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerContentBinding((ConstraintLayout) rootView, firstImage, secondImage,
          contentLayout, listView);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

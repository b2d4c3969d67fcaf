/*
 * Inflates or takes the dual_button_pager layout and gathers its root and thirteen child views
 * into one object of final fields. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and either builds the binding or throws with the name of the first id it
 * could not find. The object keeps only the references given to its constructor, so it describes
 * exactly the view tree that bind received.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.R;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitPlaceholderView;

/**
 * Field names do not all match layout ids: titleView reads R.id.ageView, firstTextView reads
 * R.id.titleView, loadingView reads pagerLoadingView, secondLoadingView reads moreLoadingView,
 * pager reads imagePager, imageView reads iconView, recyclerView reads itemRecyclerView and
 * placeholderView reads listPlaceholderView.
 */
public final class DualButtonPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final UiKitLoadingView secondLoadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitPlaceholderView placeholderView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Stores each argument unchanged. bind passes the views in the same order as its lookups, so
   * reordering these parameters means updating that call too.
   */
  public DualButtonPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView titleView, @NonNull Button leftButton,
      @NonNull Button rightButton, @NonNull UiKitLoadingView loadingView,
      @NonNull ImageView imageView, @NonNull ViewPager2 pager,
      @NonNull UiKitLoadingView secondLoadingView, @NonNull RecyclerView recyclerView,
      @NonNull UiKitPlaceholderView placeholderView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.pager = pager;
    this.secondLoadingView = secondLoadingView;
    this.recyclerView = recyclerView;
    this.placeholderView = placeholderView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * Returns the ConstraintLayout root that bind cast and stored, the view callers add to the
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so no container supplies layout params for the root.
   */
  @NonNull
  public static DualButtonPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView runs and needs
   * a real container.
   */
  @NonNull
  public static DualButtonPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params and return the layout root
    // itself; attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dual_button_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing id throws after the
    // view may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static DualButtonPagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each step sets id before its lookup so a break leaves id on the lookup that failed; e.g.
      // if backButton is found but ageView is not, the block exits with id == R.id.ageView.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The view with id ageView becomes the titleView field.
      id = R.id.ageView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.pagerLoadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imagePager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.moreLoadingView;
      UiKitLoadingView secondLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (secondLoadingView == null) {
        break missingId;
      }

      id = R.id.itemRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.listPlaceholderView;
      UiKitPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The view with id titleView becomes firstTextView, not the titleView field.
      id = R.id.titleView;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast needs the layout root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new DualButtonPagerBinding((ConstraintLayout) rootView, backButton, titleView,
          leftButton, rightButton, loadingView, imageView, pager, secondLoadingView, recyclerView,
          placeholderView, firstTextView, secondTextView, thirdTextView);
    }
    // getResourceName gives the full "package:type/entry" form, so the message shows which layout
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

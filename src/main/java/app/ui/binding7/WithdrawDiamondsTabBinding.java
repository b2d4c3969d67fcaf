/*
 * Wraps the withdraw tab from R.layout.withdraw_diamonds_tab, rooted in a LinearLayout. It exposes
 * seven views: a details block with title, content and description texts, and a list container
 * holding a RecyclerView and an empty-state text. inflate builds the views and passes them to
 * bind. bind resolves the ids in declaration order and builds the binding only if every one is
 * present. Otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

/**
 * Binds R.layout.withdraw_diamonds_tab: the withdraw details, the agents list and the cash-out entry.
 */
public final class WithdrawDiamondsTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Details block; its three text views are exposed separately as titleText, contentText and
   * descText.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  /**
   * FrameLayout around the list; recyclerView and emptyView are looked up after it.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  private WithdrawDiamondsTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailsLayout, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView descText, @NonNull FrameLayout listContainer, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.contentText = contentText;
    this.descText = descText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the root gets no parent layout params.
   */
  @NonNull
  public static WithdrawDiamondsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the root to parent only when attachToParent is true; a null
   * parent with true fails in addView.
   */
  @NonNull
  public static WithdrawDiamondsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_diamonds_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawDiamondsTabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run detailsLayout, titleText, contentText, descText, listContainer, recyclerView,
    // emptyView. The first null breaks out with id still set to it. Example: a layout lacking
    // emptyView passes six checks and then fails naming emptyView.
    missingId: {
      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // All seven views were found; the root is cast to LinearLayout.
      return new WithdrawDiamondsTabBinding((LinearLayout) rootView, detailsLayout, titleText, contentText, descText, listContainer, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

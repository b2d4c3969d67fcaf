/*
 * Inflates or wraps the honor layout and exposes nine children. They are a loading view, an empty
 * text and a content container, plus a container, a count text and a list for each of the titles
 * wall and the gift wall. bind looks them up in order and stops at the first one missing, throwing
 * with that resource's name, so every field is set on success. Field names differ from view ids,
 * so the lookup order in bind shows which id fills which field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obrovan.core.uikit.view.UiKitLoadingView;

/**
 * Binds R.layout.member_honor: a member's honor page, the titles wall and the gift wall with their counts.
 */
public final class FragmentMemberHonorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the loading view found by id honor_loading.
   */
  @NonNull
  public final UiKitLoadingView errorView;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds the container found by id honor_content.
   */
  @NonNull
  public final LinearLayout rv2;

  @NonNull
  public final LinearLayout rootTitle;

  @NonNull
  public final TextView title;

  /**
   * Holds the list found by id honor_title_list; the gift wall's list is rvGift.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout rootGift;

  @NonNull
  public final TextView gift;

  @NonNull
  public final RecyclerView rvGift;

  private FragmentMemberHonorBinding(@NonNull LinearLayout rootView, @NonNull UiKitLoadingView errorView, @NonNull TextView emptyView, @NonNull LinearLayout rv2, @NonNull LinearLayout rootTitle, @NonNull TextView title, @NonNull RecyclerView rv, @NonNull LinearLayout rootGift, @NonNull TextView gift, @NonNull RecyclerView rvGift) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.emptyView = emptyView;
    this.rv2 = rv2;
    this.rootTitle = rootTitle;
    this.title = title;
    this.rv = rv;
    this.rootGift = rootGift;
    this.gift = gift;
    this.rvGift = rvGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberHonorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout's root rather than parent. Attaching is manual and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.member_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberHonorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still holding the view just tried, for example
    // R.id.honor_title_count when title is absent, and the code after the block reports it.
    missingId: {
      id = R.id.honor_loading;
      UiKitLoadingView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.honor_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.honor_content;
      LinearLayout rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      // This lookup and the next two fill rootTitle, title and rv for the titles wall. The three
      // after them fill rootGift, gift and rvGift for the gift wall, in the same order.
      id = R.id.honor_title_wall;
      LinearLayout rootTitle = ViewBindings.findChildViewById(rootView, id);
      if (rootTitle == null) {
        break missingId;
      }

      id = R.id.honor_title_count;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.honor_title_list;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.honor_gift_wall;
      LinearLayout rootGift = ViewBindings.findChildViewById(rootView, id);
      if (rootGift == null) {
        break missingId;
      }

      id = R.id.honor_gift_count;
      TextView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.honor_gift_list;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentMemberHonorBinding((LinearLayout) rootView, errorView, emptyView, rv2, rootTitle, title, rv, rootGift, gift, rvGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

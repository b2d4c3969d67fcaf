/*
 * Typed references for the relation gift popup: a RecyclerView and a TextView more control under a
 * LinearLayout root. inflate creates the tree and always routes through bind. bind finds the list
 * before the more control and throws NullPointerException naming whichever ID it could not find
 * first.
 */
package app.gift.databinding;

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
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.popup_relation_gift: the relation gifts and the button that opens their full list.
 */
public final class PopupRelationGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView btnMore;

  private PopupRelationGiftBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList, @NonNull TextView btnMore) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRelationGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRelationGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added by addView only on request. The returned root is
    // therefore always the layout's own view rather than the parent.
    View root = inflater.inflate(R.layout.popup_relation_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRelationGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relation_gift_pop_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.relation_gift_pop_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the fields are final and never rebound.
      return new PopupRelationGiftBinding((LinearLayout) rootView, rvList, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

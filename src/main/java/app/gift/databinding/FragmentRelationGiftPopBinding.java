/*
 * Gives typed access to the relation gift pop layout, a FrameLayout root that holds a FrameLayout
 * container. inflate builds the view tree and passes it to bind. bind resolves the container by
 * ID, or throws NullPointerException naming that ID's resource name.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.fragment_relation_gift_pop: the container of the relation gift pop.
 */
public final class FragmentRelationGiftPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popContainer;

  private FragmentRelationGiftPopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout popContainer) {
    this.rootView = rootView;
    this.popContainer = popContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRelationGiftPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRelationGiftPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and adding afterwards matters here. With true, LayoutInflater would
    // return the parent instead of the layout root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_relation_gift_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRelationGiftPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.relation_gift_pop_container;
      FrameLayout popContainer = ViewBindings.findChildViewById(rootView, id);
      if (popContainer == null) {
        break missingId;
      }

      // Both the root and the container are FrameLayouts. The root cast fails if the layout's top
      // element changes type.
      return new FragmentRelationGiftPopBinding((FrameLayout) rootView, popContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

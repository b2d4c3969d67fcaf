/*
 * Wraps the gift_relation_item layout, a FrameLayout root with one TextView for a relation name.
 * inflate creates the tree unattached by default. bind then resolves the TextView and throws
 * NullPointerException when its ID is absent.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.gift_relation_item: a relation gift tag.
 */
public final class GiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRelationName;

  private GiftItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRelationName) {
    this.rootView = rootView;
    this.tvRelationName = tvRelationName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When reached from the one-argument inflate, parent is null. The root then gets no layout
    // params from a container until it is added to one.
    View root = inflater.inflate(R.layout.gift_relation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_relation_name;
      TextView tvRelationName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationName == null) {
        break missingId;
      }

      // Reached only when the name view was found, so the field is never null.
      return new GiftItemBinding((FrameLayout) rootView, tvRelationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

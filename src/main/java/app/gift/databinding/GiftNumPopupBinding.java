/*
 * Typed access to the gift count popup layout: a FrameLayout root containing a RecyclerView.
 * Callers inflate it, optionally into a parent, and bind then locates the list by ID. The result
 * is either a binding whose list field is always set, or a thrown NullPointerException.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Binds R.layout.gift_num_popup: the gift count menu.
 */
public final class GiftNumPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView numberList;

  private GiftNumPopupBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView numberList) {
    this.rootView = rootView;
    this.numberList = numberList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftNumPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftNumPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // If attachToParent is true with a null parent, addView throws NullPointerException. The
    // one-argument overload avoids this by passing false.
    View root = inflater.inflate(R.layout.gift_num_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftNumPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_number_list;
      RecyclerView numberList = ViewBindings.findChildViewById(rootView, id);
      if (numberList == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a FrameLayout.
      return new GiftNumPopupBinding((FrameLayout) rootView, numberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

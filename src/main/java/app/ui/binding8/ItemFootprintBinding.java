/*
 * Abstract data-binding base exposing a single RecyclerView in a final field, which
 * FriendFootprintBindingImpl fills from slot 1 of its mapped views. The inflate methods build the
 * binding for Layouts.item_footprint through ViewDataBinding.inflateInternal and the default
 * binding component. The one-argument form neither uses a parent nor attaches.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.feature.Layouts;

/**
 * Base binding of res/layout/item_conversaion_friend_footprint.xml; FriendFootprintBindingImpl is the class the mapper builds.
 */
public abstract class ItemFootprintBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public ItemFootprintBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFootprintBinding>inflateInternal(inflater, Layouts.item_footprint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

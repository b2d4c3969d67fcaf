/*
 * Abstract data-binding base that exposes one avatar image view, stored in a final field by the
 * constructor. The inflate overloads hand Layouts.item_entry to ViewDataBinding.inflateInternal
 * with the default binding component. The short form passes a null parent and attachToRoot false,
 * so the root's layout parameters are not resolved against a container and the caller must add
 * getRoot() to a parent itself.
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
 * Base binding of res/layout/item_conversation_default.xml; DefaultConversationBindingImpl is the class the mapper builds.
 */
public abstract class ItemEntryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  public ItemEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemEntryBinding>inflateInternal(inflater, Layouts.item_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

/*
 * Abstract data-binding base holding an avatar image and four text views (name, content, time,
 * unread) in final fields set once by the constructor, with no setters. Inflation goes through
 * ViewDataBinding.inflateInternal using Layouts.item_family_square and the default binding
 * component. The return value is the concrete binding for that layout, seen through this type.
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
 * Base binding of res/layout/item_conversation_family_square.xml; FamilySquareBindingImpl is the class the mapper builds.
 */
public abstract class ItemFamilySquareBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUnread;

  public ItemFamilySquareBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAvatar, android.widget.TextView tvName, android.widget.TextView tvContent, android.widget.TextView tvTime, android.widget.TextView tvUnread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
  }

  @NonNull
  public static ItemFamilySquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFamilySquareBinding>inflateInternal(inflater, Layouts.item_family_square, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFamilySquareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout width and height attributes and
    // attaches nothing, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }
}

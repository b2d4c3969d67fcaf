/*
 * Abstract data-binding base exposing an icon image and title, content, time and count text views
 * as final fields, which a concrete subclass supplies from its mapped views. The inflate overloads
 * inflate Layouts.notification_item through ViewDataBinding.inflateInternal with the default
 * binding component. They return the concrete binding for that layout, typed as this class.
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
 * Base binding of res/layout/item_conversation_notification.xml; NotificationConversationBindingImpl is the class the mapper builds.
 */
public abstract class NotificationItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvCount;

  /**
   * NotificationConversationBindingImpl calls this with slots 1 to 5 in this parameter order, so
   * any reordering of parameters must be mirrored there.
   */
  public NotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.widget.TextView tvContent, android.widget.TextView tvTime, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NotificationItemBinding>inflateInternal(inflater, Layouts.notification_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

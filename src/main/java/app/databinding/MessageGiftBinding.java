/*
 * Abstract base binding for the message_gift layout, declaring eight final fields that a subclass
 * constructor sets once. Among them are a nested UserCardBinding and an included BaseTextBinding.
 * The inflate overloads hand layout creation to ViewDataBinding.inflateInternal, and the
 * three-argument form uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public abstract class MessageGiftBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final Space spacer;

  /**
   * Holds a view binding, not a view. MessageBubbleBinding fills it from the user_card view
   * through UserCardBinding.bind and passes null when that view is missing.
   */
  @NonNull
  public final UserCardBinding content;

  @NonNull
  public final StateConstraintLayout layout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseTextBinding commonTime;

  /**
   * MessageBubbleBinding fills this from the content_text view, and fills title from the title
   * view.
   */
  @NonNull
  public final TextView subtitle;

  public MessageGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView title, Space spacer, UserCardBinding content,
      StateConstraintLayout layout, LinearLayout container, BaseTextBinding commonTime,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.title = title;
    this.spacer = spacer;
    this.content = content;
    this.layout = layout;
    this.container = container;
    this.commonTime = commonTime;
    this.subtitle = subtitle;
  }

  @NonNull
  @Deprecated
  public static MessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.message_gift, root, attachToRoot, component);
  }

  @NonNull
  public static MessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equivalent to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}

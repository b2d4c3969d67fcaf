/*
 * Abstract base binding for the message_text layout, with four final fields, one of which is the
 * included BaseTextBinding for the time row. MessageEmojiBinding supplies them from mapped slots.
 * The inflate overloads delegate to ViewDataBinding.inflateInternal, and the shorter one passes
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class MessageTextBinding2 extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout container;

  /**
   * An included binding object rather than a view; MessageEmojiBinding drives its rebinds and
   * invalidation.
   */
  @NonNull
  public final BaseTextBinding commonTime;

  @NonNull
  public final StateTextView text;

  public MessageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, LinearLayout container, BaseTextBinding commonTime, StateTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.container = container;
    this.commonTime = commonTime;
    this.text = text;
  }

  @NonNull
  @Deprecated
  public static MessageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime chooses the returned class from its mapping for message_text.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.message_text, root, attachToRoot, component);
  }

  @NonNull
  public static MessageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}

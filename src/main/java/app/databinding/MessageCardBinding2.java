/*
 * Abstract base binding for the message_card layout, exposing six StateTextView fields that a
 * subclass constructor fills from its mapped views. The inflate overloads delegate to
 * ViewDataBinding.inflateInternal; the three-argument form supplies DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class MessageCardBinding2 extends ViewDataBinding {
  @NonNull
  public final StateTextView firstText;

  @NonNull
  public final StateTextView secondText;

  @NonNull
  public final StateTextView thirdText;

  @NonNull
  public final StateTextView fourthText;

  @NonNull
  public final StateTextView fifthText;

  @NonNull
  public final StateTextView sixthText;

  /**
   * _localFieldCount passes straight through to ViewDataBinding; MessageStatusBinding passes 0.
   */
  public MessageCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      StateTextView firstText, StateTextView secondText, StateTextView thirdText,
      StateTextView fourthText, StateTextView fifthText, StateTextView sixthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @NonNull
  @Deprecated
  public static MessageCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The instance returned comes from the data binding runtime's mapping for message_card, cast
    // to this type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.message_card, root, attachToRoot, component);
  }

  @NonNull
  public static MessageCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}

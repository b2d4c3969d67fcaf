/*
 * Holds the views of the chat input layout as public final fields and inflates that layout through
 * the data binding library. The abstract type exposes an image view, the message input, the
 * quick-reply container and its list, and a reply text. A concrete subclass finds those views in
 * its bindings array and passes them to the constructor here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.primary.LayoutIds;

import com.pelvinix.jalralio.feature.message.detail.view.MessageInputView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

public abstract class ChatInputBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MessageInputView messageInput;

  @NonNull
  public final StateLinearLayout quickReplyContainer;

  @NonNull
  public final RecyclerView quickReplyRecyclerView;

  @NonNull
  public final TextView replyText;

  /**
   * Passes the first three arguments unchanged to ViewDataBinding and stores each view once. All
   * five views are assigned by position, so callers must pass them in exactly this parameter
   * order.
   */
  public ChatInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, MessageInputView messageInput, StateLinearLayout quickReplyContainer,
      RecyclerView quickReplyRecyclerView, TextView replyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.messageInput = messageInput;
    this.quickReplyContainer = quickReplyContainer;
    this.quickReplyRecyclerView = quickReplyRecyclerView;
    this.replyText = replyText;
  }

  @NonNull
  public static ChatInputBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, supplying the default component held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatInputBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.chatInput under root and returns the binding the library builds for it.
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ChatInputBaseBinding>inflateInternal(inflater, LayoutIds.chatInput, root, attachToRoot, component);
  }
}

/*
 * Holds typed references to ten views of the chat list layout and inflates that layout through the
 * data-binding library. The static inflate calls inflateWithComponent, which passes
 * Layouts.chat_list to ViewDataBinding.inflateInternal. The constructor only stores the views it
 * is given, so every field is fixed once the binding is built.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.Layouts;

import com.cynovo.jalralio.feature.message.base.view.EmptyView;
import com.obrovan.core.uikit.view.UiKitRefreshLayout;

/**
 * Abstract: a subclass such as ChatListBindingImpl finds the views and passes them up. Each field
 * is final and set once in the constructor.
 */
public abstract class ChatListBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  /**
   * Despite its name, this is not the layout root. ChatListBindingImpl fills it from the slot of
   * Ids.barLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UiKitRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView ivNotificationTipClose;

  @NonNull
  public final Button btnNotificationTipOpen;

  /**
   * Stores each view as given, with no null checks. The three leading arguments go straight to
   * ViewDataBinding.
   */
  public ChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, ConstraintLayout rootLayout, ImageView avatar, EmptyView emptyView,
      RecyclerView recyclerView, UiKitRefreshLayout refreshLayout, TextView titleText,
      TextView subtitleText, ImageView ivNotificationTipClose, Button btnNotificationTipOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivNotificationTipClose = ivNotificationTipClose;
    this.btnNotificationTipOpen = btnNotificationTipOpen;
  }

  @NonNull
  @Deprecated
  public static ChatListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    // With attachToRoot false, the view is inflated against root's layout params but is not added
    // to root.
    return ViewDataBinding.<ChatListBinding>inflateInternal(inflater, Layouts.chat_list, root, attachToRoot, component);
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil, so callers need not pass
   * one.
   */
  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Abstract base binding for the message_profile layout, declaring ten final fields. They include
 * plain views, two nested view bindings (avatar and badge) and two included data bindings (medal
 * and commonTime). A subclass constructor, such as the one in MessageCardExtBinding, supplies
 * every field from its mapped views. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, and the shorter one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.view.stateview.StateTextView;

public abstract class MessageProfileBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView image;

  /**
   * A view binding built by UserCardBinding.bind; MessageCardExtBinding passes null here when the
   * user_card view is missing.
   */
  @NonNull
  public final UserCardBinding avatar;

  @NonNull
  public final LinearLayout layout;

  /**
   * An included data binding; MessageCardExtBinding forwards executeBindings, pending checks and
   * invalidation to it.
   */
  @NonNull
  public final ItemMessageMedalBinding medal;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemMessageBadgeBinding badge;

  @NonNull
  public final BaseTextBinding commonTime;

  @NonNull
  public final StateTextView text;

  public MessageProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, Space spacer, ImageView image, UserCardBinding avatar, LinearLayout layout,
      ItemMessageMedalBinding medal, LinearLayout container, ItemMessageBadgeBinding badge,
      BaseTextBinding commonTime, StateTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.spacer = spacer;
    this.image = image;
    this.avatar = avatar;
    this.layout = layout;
    this.medal = medal;
    this.container = container;
    this.badge = badge;
    this.commonTime = commonTime;
    this.text = text;
  }

  @NonNull
  @Deprecated
  public static MessageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime picks the returned class from its mapping for message_profile.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.message_profile, root, attachToRoot, component);
  }

  @NonNull
  public static MessageProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}

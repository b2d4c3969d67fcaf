/*
 * Holds the frame and image views of the message avatar layout for a data-binding object, and
 * offers static inflate methods that build it from that layout. Subclasses supply the two views
 * through the constructor, and the three-argument inflate forwards to the four-argument one with
 * the library's default binding component.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Passes the component, root and local field count up to ViewDataBinding and stores the two
   * views; the image comes before the frame in the argument list.
   */
  public FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FrameBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrameBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, app.live.stage.LayoutIds.item_message_avatar, parent,
        attachToParent, component);
  }
}

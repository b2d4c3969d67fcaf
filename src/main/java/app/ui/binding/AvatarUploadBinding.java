/*
 * Holds typed references to the six views of the avatar upload layout, on top of ViewDataBinding.
 * The constructor hands the binding component, root and observed-field count to the base class,
 * then stores each view in a final field. The inflate overloads fill in a component and pass the
 * layout id to the data binding library, which builds the concrete binding and fills these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.foundation.view.UploadAvatarView;

import app.res.primary.LayoutIds;

public abstract class AvatarUploadBinding extends ViewDataBinding {
  @NonNull
  public final UploadAvatarView avatarView;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final StateTextView hintView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Views arrive already resolved from the inflated tree. _localFieldCount goes to the base class,
   * which sizes its tracking of observed fields by it.
   */
  public AvatarUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UploadAvatarView avatarView, UiKitLoadingView loadingView, ImageView imageView,
      TextView titleView, StateTextView hintView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.loadingView = loadingView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.hintView = hintView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static AvatarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvatarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The usual LayoutInflater rules apply to root and attachToRoot: with attachToRoot false, root
    // only supplies the layout params of the inflated view.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.avatar_upload, root, attachToRoot, component);
  }
}

/*
 * Exposes the single GiftPlayerView of LayoutIds.giftPlayer and inflates that layout through the
 * data binding library. A subclass supplies the view it finds through its own slot table.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.primary.LayoutIds;

import com.obrovan.core.uikit.gift.GiftPlayerView;

public abstract class GiftPlayerBaseBinding extends ViewDataBinding {
  @NonNull
  public final GiftPlayerView giftPlayer;

  /**
   * Passes the first three arguments unchanged to ViewDataBinding and stores the gift player once.
   */
  public GiftPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GiftPlayerView giftPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftPlayer = giftPlayer;
  }

  @NonNull
  public static GiftPlayerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiftPlayerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.giftPlayer and returns the binding the library creates for it. The
    // three-argument overload calls this with the default component.
    return ViewDataBinding.<GiftPlayerBaseBinding>inflateInternal(inflater, LayoutIds.giftPlayer, root, attachToRoot, component);
  }
}

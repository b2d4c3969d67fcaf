/*
 * Declares the data-binding base for the emoji input layout. It holds six view references that a
 * subclass fills from the inflated tree, and its inflate methods load the layout through the data
 * binding library instead of finding views by hand.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;
import com.jalralio.feature.foundation.view.CustomRecyclerView;

import app.res.primary.LayoutIds;

public abstract class EmojiInputBinding extends ViewDataBinding {
  @NonNull
  public final StateLinearLayout stateLayout;

  @NonNull
  public final UiKitEmojiconEditText inputEdit;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final CustomRecyclerView listView;

  @NonNull
  public final TextView hintText;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from it;
   * EmojiInputBindingImpl passes 0.
   */
  public EmojiInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateLinearLayout stateLayout, UiKitEmojiconEditText inputEdit,
      ConstraintLayout rootLayout, UiKitLoadingView loadingView, CustomRecyclerView listView,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateLayout = stateLayout;
    this.inputEdit = inputEdit;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.listView = listView;
    this.hintText = hintText;
  }

  @NonNull
  public static EmojiInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was installed through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmojiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller has to place
    // getRoot() in its own hierarchy.
    return ViewDataBinding.<EmojiInputBinding>inflateInternal(inflater, LayoutIds.emoji_input, null, false, component);
  }
}

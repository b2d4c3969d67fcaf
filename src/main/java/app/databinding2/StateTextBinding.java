/*
 * Exposes the eight id-bearing views of the state_text layout: a StateTextView title, left and
 * right ImageViews, a StateConstraintLayout, a UiKitLoadingView and three TextViews. The static
 * inflate methods forward LayoutIds.state_text to ViewDataBinding.inflateInternal, which creates
 * the views and the concrete binding that fills these fields. The fields are final and are set
 * once in the constructor.
 */
package app.databinding2;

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
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;
import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

public abstract class StateTextBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final StateConstraintLayout rootLayout;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final StateTextView titleText;

  @NonNull
  public final TextView thirdText;

  /**
   * The view order is titleText, leftImage, rightImage, rootLayout, loadingView, then the three
   * texts, and a subclass must pass them in that sequence.
   */
  public StateTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateTextView titleText, ImageView leftImage, ImageView rightImage,
      StateConstraintLayout rootLayout, UiKitLoadingView loadingView, TextView firstText,
      TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rootLayout = rootLayout;
    this.loadingView = loadingView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static StateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default component held by DataBindingUtil.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to parent. Otherwise parent, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<StateTextBinding>inflateInternal(inflater, LayoutIds.state_text, parent, attachToParent, component);
  }
}

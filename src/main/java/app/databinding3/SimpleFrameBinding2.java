/*
 * Abstract data-binding holder for a layout with a FrameLayout root, two image views and a text
 * view, each a final field set once by the constructor. Both inflate methods go through
 * ViewDataBinding.inflateInternal with res.LayoutIds.simpleFrame; the three-argument form only
 * adds the default binding component.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView textView;

  public SimpleFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, ImageView firstImage, ImageView secondImage, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textView = textView;
  }

  @NonNull
  public static SimpleFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SimpleFrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for res.LayoutIds.simpleFrame being a
    // SimpleFrameBinding2 subclass; any other binding type makes it throw ClassCastException.
    return (SimpleFrameBinding2) ViewDataBinding.inflateInternal(inflater, res.LayoutIds.simpleFrame, root, attachToRoot, component);
  }
}

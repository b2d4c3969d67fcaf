/*
 * Abstract data-binding base for the banner layout, holding its image and text views. The two
 * inflate overloads go through ViewDataBinding.inflateInternal with Layouts.banner and the default
 * binding component. The returned object is the binding created for that layout.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.feature.Layouts;

/**
 * Base binding of res/layout/item_banner.xml; BannerBindingImpl is the class the mapper builds.
 */
public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * Subclasses pass the views they mapped; the base only stores them and forwards the rest to
   * ViewDataBinding.
   */
  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent, so no custom DataBindingComponent can be supplied
   * through this overload.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BannerBinding>inflateInternal(inflater, Layouts.banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}

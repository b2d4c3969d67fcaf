package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import liveroom.CoreLayouts;

/**
 * Data binding for the layout holding a frame, an image and a text.
 */
public abstract class FrameImageTextBinding extends ViewDataBinding {
// Variables ===================================================================================
  /**
   * A widget of type {@link android.widget.FrameLayout}.
   */
  @NonNull
  public final FrameLayout frame;
  /**
   * A widget of type {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView image;
  /**
   * A widget of type {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView text;
// Constructor =================================================================================
  /**
   * This constructor accepts the following parameters:
   * @param localFieldCount Passed on to {@link ViewDataBinding}.
   * @param frame A widget of type {@link android.widget.FrameLayout}.
   * @param image A widget of type {@link android.widget.ImageView}.
   * @param text A widget of type {@link android.widget.TextView}.
   */
  public FrameImageTextBinding(Object _bindingComponent, View _root, int localFieldCount,
      FrameLayout frame, ImageView image, TextView text) {
    // localFieldCount is the number of observed fields the base class tracks; the ConstraintLayout
    // subclass passes 0.
    super(_bindingComponent, _root, localFieldCount);
    this.frame = frame;
    this.image = image;
    this.text = text;
  }
// Static Methods ==============================================================================
  /**
   * Inflates the layout using the given binding component.
   */
  @Deprecated
  @NonNull
  public static FrameImageTextBinding inflateInternal(@NonNull LayoutInflater _inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the root is never attached here. Layout
    // params on the layout's root element are not resolved against any parent.
    return ViewDataBinding.<FrameImageTextBinding>inflateInternal(_inflater, CoreLayouts.frameImageText, null, false, _bindingComponent);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static FrameImageTextBinding inflate(@NonNull LayoutInflater _inflater) {
    // Falls back to the app-wide default binding component, which is null unless one was set
    // through DataBindingUtil.
    return inflateInternal(_inflater, DataBindingUtil.getDefaultComponent());
  }
}

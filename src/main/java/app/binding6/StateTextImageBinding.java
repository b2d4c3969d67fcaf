package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import liveroom.CoreLayouts;

/**
 * Data binding for the layout holding a state text, two icons and a title text.
 */
public abstract class StateTextImageBinding extends ViewDataBinding {
// Variables ===================================================================================
  /**
   * A widget of type {@link com.obrovan.core.uikit.view.stateview.StateTextView}.
   */
  @NonNull
  public final StateTextView stateText;
  /**
   * A widget of type {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView iconLeft;
  /**
   * A widget of type {@link android.widget.ImageView}.
   */
  @NonNull
  public final ImageView iconRight;
  /**
   * A widget of type {@link android.widget.TextView}.
   */
  @NonNull
  public final TextView titleText;
// Constructor =================================================================================
  /**
   * This constructor accepts the following parameters:
   * @param localFieldCount Passed on to {@link ViewDataBinding}.
   * @param stateText A widget of type {@link com.obrovan.core.uikit.view.stateview.StateTextView}.
   * @param iconLeft A widget of type {@link android.widget.ImageView}.
   * @param iconRight A widget of type {@link android.widget.ImageView}.
   * @param titleText A widget of type {@link android.widget.TextView}.
   */
  public StateTextImageBinding(Object _bindingComponent, View _root, int localFieldCount,
      StateTextView stateText, ImageView iconLeft, ImageView iconRight, TextView titleText) {
    // localFieldCount counts observed fields; the ConstraintLayout subclass passes 0 because it
    // binds no variables.
    super(_bindingComponent, _root, localFieldCount);
    this.stateText = stateText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleText = titleText;
  }
// Static Methods ==============================================================================
  /**
   * Inflates the layout using the given binding component.
   */
  @Deprecated
  @NonNull
  public static StateTextImageBinding inflateInternal(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean attachToRoot,
      @Nullable Object _bindingComponent) {
    // Unlike FrameImageTextBinding, the caller picks the parent. With a parent and attachToRoot
    // false, the root takes layout params from that parent but stays detached.
    return ViewDataBinding.<StateTextImageBinding>inflateInternal(_inflater, CoreLayouts.stateTextImage, _root,
      attachToRoot, _bindingComponent);
  }

  @NonNull
  @SuppressWarnings("unused")
  public static StateTextImageBinding inflate(@NonNull LayoutInflater _inflater,
      @Nullable ViewGroup _root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflateInternal(_inflater, _root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

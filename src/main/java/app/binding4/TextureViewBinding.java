/*
 * Holds four views of the preview layout: an image, a title, a state text and a TextureView, each
 * stored once in a final field by the constructor. inflate resolves the binding for
 * LayoutIds.beautyPreview through the library, with the default component unless a component is
 * passed.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.stateview.StateTextView;

import app.res.primary.LayoutIds;

/**
 * Abstract data-binding base for LayoutIds.beautyPreview. The concrete subclass decides which mapped
 * slot feeds each field.
 */
public abstract class TextureViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final StateTextView stateText;

  @NonNull
  public final TextureView textureView;

  /**
   * Parameter order is image, title, state text, texture; ConstraintTextureBinding fills them from
   * slots 4, 2, 3 and 1.
   */
  public TextureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, StateTextView stateText, TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.stateText = stateText;
    this.textureView = textureView;
  }

  @NonNull
  public static TextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the application-wide default component, which is null unless one has been
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TextureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the library's binding for it, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.beautyPreview, parent, attachToParent, component);
  }
}

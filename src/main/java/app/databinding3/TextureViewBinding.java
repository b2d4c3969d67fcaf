/*
 * Abstract data binding that holds a RelativeLayout container and a TextureView, both set once by
 * a subclass through the constructor.
 */
package app.databinding3;

import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextureViewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout textureContainer;

  @NonNull
  public final TextureView textureView;

  public TextureViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout textureContainer, TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textureContainer = textureContainer;
    this.textureView = textureView;
  }
}

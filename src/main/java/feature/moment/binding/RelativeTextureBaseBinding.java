/*
 * Abstract data binding that stores a RelativeLayout container and a TextureView and passes the
 * component, root and observed-field count on to ViewDataBinding, for RelativeTextureBinding to
 * fill from its mapped views.
 */
package feature.moment.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextureBaseBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextureView textureView;

  public RelativeTextureBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textureView = textureView;
  }
}

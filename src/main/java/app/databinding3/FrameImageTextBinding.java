package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the Q&A theme view's binding (FourViewFrameBinding): a frame with a media image, an icon and a text.
 */
public abstract class FrameImageTextBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView mediaView;

  @NonNull
  public final ImageView frameIcon;

  @NonNull
  public final TextView frameText;

  public FrameImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ImageView mediaView, ImageView frameIcon, TextView frameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.mediaView = mediaView;
    this.frameIcon = frameIcon;
    this.frameText = frameText;
  }
}

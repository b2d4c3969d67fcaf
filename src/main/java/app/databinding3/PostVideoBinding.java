/*
 * Abstract data-binding holder for a video layout with a ConstraintLayout root, a cover image and
 * two video views, all kept as final fields set once by the constructor. It has no inflate method
 * of its own; PostVideoBindingImpl supplies the views from its mapped array.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalralio.feature.moment.display.view.PostCustomVideoView;
import com.jalralio.feature.moment.display.view.PostEmptyControlVideoView;

public abstract class PostVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final PostEmptyControlVideoView emptyControlVideo;

  @NonNull
  public final PostCustomVideoView customVideo;

  public PostVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView coverImage, PostEmptyControlVideoView emptyControlVideo,
      PostCustomVideoView customVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coverImage = coverImage;
    this.emptyControlVideo = emptyControlVideo;
    this.customVideo = customVideo;
  }
}

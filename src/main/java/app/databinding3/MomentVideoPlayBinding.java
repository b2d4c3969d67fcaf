package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The display module mapper's binding of a moment's video (res/layout/post_video_view.xml), which PostVideoView binds through databinding.PostVideoViewBinding. */
public class MomentVideoPlayBinding extends RootOnlyBinding {
  public MomentVideoPlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The display module mapper's binding of a moment's like stat row (res/layout/moment_like_stat.xml), which PostLikeStatView binds through databinding.LikeStatBinding. */
public class MomentLikeStatBinding extends RootOnlyBinding {
  public MomentLikeStatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}

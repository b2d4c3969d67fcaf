package feature.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalralio.feature.foundation.view.AlbumUploadView;
import com.jalralio.feature.foundation.view.UploadAvatarView;
import com.melnetia.jalralio.R;

/**
 * The avatar and album step's views.
 */
public final class AvatarUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final UploadAvatarView ivAvatar;

  @NonNull
  public final AlbumUploadView albumRv;

  @NonNull
  public final TextView tvProfileTips;

  @NonNull
  public final RegisterBottomBarBinding bottomBar;

  private AvatarUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull UploadAvatarView ivAvatar, @NonNull AlbumUploadView albumRv, @NonNull TextView tvProfileTips, @NonNull RegisterBottomBarBinding bottomBar) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivAvatar = ivAvatar;
    this.albumRv = albumRv;
    this.tvProfileTips = tvProfileTips;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_upload_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      UploadAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.albumRv;
      AlbumUploadView albumRv = ViewBindings.findChildViewById(rootView, id);
      if (albumRv == null) {
        break missingId;
      }

      id = R.id.tvProfileTips;
      TextView tvProfileTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTips == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }
      RegisterBottomBarBinding bottomBar = RegisterBottomBarBinding.bind(bottomBarView);

      return new AvatarUploadBinding((LinearLayout) rootView, tvTitle, ivAvatar, albumRv, tvProfileTips, bottomBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

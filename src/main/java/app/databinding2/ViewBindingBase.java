package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalralio.feature.foundation.view.PostVideoView;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

import app.res.primary.LayoutIds;

/**
 * View binding of one exclusive-space post (LayoutIds.exclusivePostItem): the poster, the text, the image grid or the
 * video, the medals and the more button.
 */
public final class ViewBindingBase implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView imageMember;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final UikitSexAgeView manager;

  @NonNull
  public final ImageView iconFacePhoto;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView imgPadLock;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout layoutVideo;

  @NonNull
  public final PostVideoView imgLastVideo;

  @NonNull
  public final TextView tvTime;

  private ViewBindingBase(@NonNull LinearLayout root) {
    this.root = root;
    this.imageMember = root.findViewById(R.id.post_member_image);
    this.tvMemberName = root.findViewById(R.id.post_member_name);
    this.manager = root.findViewById(R.id.post_sex_age);
    this.iconFacePhoto = root.findViewById(R.id.post_face_icon);
    this.rvMedal = root.findViewById(R.id.post_medal_list);
    this.btnLike = root.findViewById(R.id.post_more);
    this.imgPadLock = root.findViewById(R.id.post_pad_lock);
    this.tvPostContent = root.findViewById(R.id.post_content);
    this.recyclerView = root.findViewById(R.id.post_image_list);
    this.layoutVideo = root.findViewById(R.id.post_video_layout);
    this.imgLastVideo = root.findViewById(R.id.post_video_view);
    this.tvTime = root.findViewById(R.id.post_time);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.exclusivePostItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewBindingBase((LinearLayout) root);
  }
}

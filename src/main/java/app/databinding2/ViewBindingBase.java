/*
 * Data-binding base for a post item that keeps sixteen of the post layout's views as final public
 * fields, from the state layout and video view to the medal list and the text fields. A subclass
 * passes the views it mapped into the protected constructor. That constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view. The static
 * inflate inflates the post layout unattached and adds it to the parent if asked. It then builds
 * the concrete ItemMessageMedalBinding over it with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalralio.feature.foundation.view.PostVideoView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import app.res.primary.LayoutIds;

/**
 * Data-binding base of one exclusive-space post (LayoutIds.exclusivePostItem): the poster, the text, the image grid or
 * the video, the medals and the more button. ItemMessageMedalBinding maps the post's views (member.privileges.IdRes)
 * into these fields.
 */
public abstract class ViewBindingBase extends ViewDataBinding {

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final PostVideoView imgLastVideo;

  @NonNull
  public final ImageView imageMember;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView iconFacePhoto;

  @NonNull
  public final ImageView imgPadLock;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView layoutVideo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvMedal;

  @NonNull
  public final UikitSexAgeView manager;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final TextView tvLabel;

  /**
   * localFieldCount is the number of observable fields the subclass watches, and ViewDataBinding
   * sizes its listener slots by it.
   */
  protected ViewBindingBase(Object bindingComponent, View root, int localFieldCount, StateConstraintLayout stateLayout,
      PostVideoView imgLastVideo, ImageView imageMember, ImageView imageCover, ImageView btnLike,
      ImageView iconFacePhoto, ImageView imgPadLock, ConstraintLayout contentLayout, CardView layoutVideo,
      RecyclerView recyclerView, RecyclerView rvMedal, UikitSexAgeView manager, TextView tvMemberName,
      TextView tvTime, TextView tvPostContent, TextView tvLabel) {
    super(bindingComponent, root, localFieldCount);
    this.stateLayout = stateLayout;
    this.imgLastVideo = imgLastVideo;
    this.imageMember = imageMember;
    this.imageCover = imageCover;
    this.btnLike = btnLike;
    this.iconFacePhoto = iconFacePhoto;
    this.imgPadLock = imgPadLock;
    this.contentLayout = contentLayout;
    this.layoutVideo = layoutVideo;
    this.recyclerView = recyclerView;
    this.rvMedal = rvMedal;
    this.manager = manager;
    this.tvMemberName = tvMemberName;
    this.tvTime = tvTime;
    this.tvPostContent = tvPostContent;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the binding is built over the root before it is added;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.exclusivePostItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The return type is this base class, so callers reach the fields without naming the subclass.
    // getDefaultComponent returns whatever default component DataBindingUtil holds, which may be
    // null.
    return new ItemMessageMedalBinding(DataBindingUtil.getDefaultComponent(), root);
  }
}

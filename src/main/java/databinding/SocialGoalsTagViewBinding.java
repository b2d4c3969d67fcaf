/*
 * Puts the tag's views directly into a caller's container and then binds that container as the
 * root. Since the layout brings no root of its own, there is no parentless inflate and bind makes
 * no cast. bind checks layout_tag, iv_icon and tv_name in order inside a labeled block, and the
 * first miss breaks out to one throw naming that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.stateview.StateLinearLayout;

/**
 * Binding for the social-goal tag view (social_goals_tag_view): the tag row, its icon and its name.
 */
public final class SocialGoalsTagViewBinding implements ViewBinding {

  /**
   * Typed View rather than a layout class, because the root is whatever container the tag's views
   * were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final StateLinearLayout layoutTag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private SocialGoalsTagViewBinding(@NonNull View rootView, @NonNull StateLinearLayout layoutTag,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layoutTag = layoutTag;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is a merge tag, so the views are always added to [parent]. */
  @NonNull
  public static SocialGoalsTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The two-argument inflate attaches to parent, and LayoutInflater accepts a merge layout only
    // with a non-null parent it can attach to; attachToParent is not read.
    inflater.inflate(R.layout.social_goals_tag_view, parent);
    // bind searches parent, so the binding's root is the caller's container, not a new view.
    return bind(parent);
  }

  @NonNull
  public static SocialGoalsTagViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_tag;
      StateLinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // rootView is passed uncast, so any container type works as the root here.
      return new SocialGoalsTagViewBinding(rootView, layoutTag, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

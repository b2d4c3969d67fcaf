/*
 * View binding for the presenter task card layout. It exposes a ConstraintLayout root, three
 * avatar and name pairs for ranks 1 to 3, a rank icon, a title and content text, a divider and a
 * progress view. Both inflate overloads create the tree unattached and pass its root to bind. bind
 * looks up the eleven children in a fixed order and throws, naming the first id it cannot find.
 * Every field is therefore non-null in any instance.
 */
package taskbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;

/**
 * View binding of res/layout/live_presenter_task_maker.xml: the views the live screens look up by id.
 */
public final class TaskMakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three avatars match the three rank name texts by number: ivRank1 with tvRank1Name, and so
   * on for ranks 2 and 3.
   */
  @NonNull
  public final UikitAvatarView ivRank1;

  @NonNull
  public final UikitAvatarView ivRank2;

  @NonNull
  public final UikitAvatarView ivRank3;

  @NonNull
  public final ImageView ivRankIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRank1Name;

  @NonNull
  public final TextView tvRank2Name;

  @NonNull
  public final TextView tvRank3Name;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Typed as a plain View, so callers get no narrower type for it.
   */
  @NonNull
  public final View viewProgress;

  private TaskMakerBinding(@NonNull ConstraintLayout rootView, @NonNull UikitAvatarView ivRank1, @NonNull UikitAvatarView ivRank2, @NonNull UikitAvatarView ivRank3, @NonNull ImageView ivRankIcon, @NonNull TextView tvContent, @NonNull TextView tvRank1Name, @NonNull TextView tvRank2Name, @NonNull TextView tvRank3Name, @NonNull TextView tvTitle, @NonNull View vDivider, @NonNull View viewProgress) {
    this.rootView = rootView;
    this.ivRank1 = ivRank1;
    this.ivRank2 = ivRank2;
    this.ivRank3 = ivRank3;
    this.ivRankIcon = ivRankIcon;
    this.tvContent = tvContent;
    this.tvRank1Name = tvRank1Name;
    this.tvRank2Name = tvRank2Name;
    this.tvRank3Name = tvRank3Name;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form forwards with a null parent and no attach, giving a root that is in no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskMakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root and not the parent. Adding the root
    // is left to the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_presenter_task_maker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskMakerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path. id always holds the last
    // id tried, so the message names the first missing view in this order: iv_rank1 through
    // iv_rank3, iv_rank_icon, tv_content, the three rank names, tv_title, v_divider, then
    // view_progress.
    missingId: {
      id = R.id.iv_rank1;
      // The lookup is generic, so the assignment target decides the view type. A view with this id
      // but another class fails with ClassCastException, not with the missing-id error.
      UikitAvatarView ivRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank1 == null) {
        break missingId;
      }

      id = R.id.iv_rank2;
      UikitAvatarView ivRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank2 == null) {
        break missingId;
      }

      id = R.id.iv_rank3;
      UikitAvatarView ivRank3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank3 == null) {
        break missingId;
      }

      id = R.id.iv_rank_icon;
      ImageView ivRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRankIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_rank1_name;
      TextView tvRank1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1Name == null) {
        break missingId;
      }

      id = R.id.tv_rank2_name;
      TextView tvRank2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2Name == null) {
        break missingId;
      }

      id = R.id.tv_rank3_name;
      TextView tvRank3Name = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3Name == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.view_progress;
      View viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new TaskMakerBinding((ConstraintLayout) rootView, ivRank1, ivRank2, ivRank3, ivRankIcon, tvContent, tvRank1Name, tvRank2Name, tvRank3Name, tvTitle, vDivider, viewProgress);
    }
    // Runs only after a break. The id is converted to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

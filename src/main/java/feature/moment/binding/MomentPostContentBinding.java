/*
 * Binds the momentPostContent layout to its ConstraintLayout root and nine child views. inflate
 * creates the tree, and bind looks each child up by id in a fixed order, then builds the binding
 * or throws naming the first missing id. The locals in bind and the constructor parameters use
 * names that match neither the lookup ids nor the field names, so the field a view lands in
 * follows from argument position, not from the names.
 */
package feature.moment.binding;

import app.res.primary.ViewIds;
import app.res.primary.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView;

public final class MomentPostContentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  @NonNull
  public final UikitAvatarView ivAvatar;

  @NonNull
  public final ImageView faceAuthView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final PostExpandableEmojiTextView tvContent;

  @NonNull
  public final ImageView shortVideoFollowIv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTimeInfo;

  @NonNull
  public final TextView tvNickname;

  /**
   * Assigns by position: parameter followImage goes to faceAuthView, closeImage to ivExpand,
   * nicknameText to tvTimeInfo and timeText to tvNickname, so tracing a view from its id to its
   * field means following the chain of bind local, then constructor parameter, then field.
   */
  public MomentPostContentBinding(@NonNull ConstraintLayout root,
      @NonNull UikitSexAgeView sexAgeView, @NonNull UikitAvatarView avatarView,
      @NonNull ImageView followImage, @NonNull ImageView closeImage,
      @NonNull PostExpandableEmojiTextView contentText, @NonNull ImageView moreImage,
      @NonNull ScrollView scrollView, @NonNull TextView nicknameText, @NonNull TextView timeText) {
    this.root = root;
    this.sexAgeView = sexAgeView;
    this.ivAvatar = avatarView;
    this.faceAuthView = followImage;
    this.ivExpand = closeImage;
    this.tvContent = contentText;
    this.shortVideoFollowIv = moreImage;
    this.scrollView = scrollView;
    this.tvTimeInfo = nicknameText;
    this.tvNickname = timeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentPostContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards through addView, so bind always receives the layout
    // root; true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.momentPostContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast on success; only its descendants are
   * searched.
   */
  @NonNull
  public static MomentPostContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Fields are found by ids of other names: ivAvatar by avatarView, faceAuthView by closeImage,
    // ivExpand by shareImage, tvContent by contentText, shortVideoFollowIv by moreImage, tvTimeInfo by
    // titleText and tvNickname by timeText (the ids the short-video page's binding gives these views).
    missingId: {
      id = ViewIds.sexAgeView;
      UikitSexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      UikitAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // An example of the chain: the view with id closeImage becomes local followImage, then
      // constructor parameter followImage, then field faceAuthView.
      id = ViewIds.closeImage;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = ViewIds.shareImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.contentText;
      PostExpandableEmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Argument order must match the constructor; several arguments share the types TextView and
      // ImageView, so a swap would compile and silently bind the wrong views.
      return new MomentPostContentBinding((ConstraintLayout) rootView, sexAgeView, avatarView,
          followImage, closeImage, contentText, moreImage, scrollView, nicknameText, timeText);
    }
    // Reached only through a break; id is the failed check's id, turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

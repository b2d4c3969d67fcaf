/*
 * Binds the momentDetail layout by looking up each required child view once and keeping it in a
 * final field, so callers reach the views without further lookups. The inflate calls create the
 * view tree and hand its root to bind, and bind checks the ids one at a time in a fixed order,
 * then either builds the binding through the constructor or throws naming the first absent id. The
 * binding holds no other state and observes no data, and its fields never change after
 * construction.
 */
package feature.moment.binding;

import app.res.primary.ViewIds;
import app.res.primary.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.jalralio.feature.moment.common.view.NewDoubleClickLayout;
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView;
import com.jalralio.feature.moment.display.view.PostLaudButton;
import com.jalralio.feature.moment.display.view.input.PostCommentInputView;
import com.jalralio.feature.moment.shorts.video.view.ShortVideoControlVideoView;

/**
 * View binding for the momentDetail layout: the ConstraintLayout root plus 26 required child
 * views. Each field is found by the id of the same name (ivAvatar by avatarView, shortVideoFollowIv by moreImage,
 * shortVideoPlayIv by collectImage, videoLoading by loadingView), and all are non-null once bind returns.
 */
public final class MomentDetailBinding implements ViewBinding {

  /**
   * The rootView that bind received, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PostCommentInputView commentInput;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  @NonNull
  public final UikitAvatarView ivAvatar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final NewDoubleClickLayout doubleClickLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final PostExpandableEmojiTextView contentText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView shortVideoFollowIv;

  @NonNull
  public final PostLaudButton laudButton;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final ImageView shortVideoPlayIv;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final UiKitLoadingView videoLoading;

  @NonNull
  public final ShortVideoControlVideoView videoView;

  /**
   * Stores each argument with no lookup or null check, so code that calls it directly instead of
   * through bind must itself pass views that are present; bind is the path that guarantees this.
   */
  public MomentDetailBinding(@NonNull ConstraintLayout root,
      @NonNull PostCommentInputView commentInput, @NonNull UikitSexAgeView sexAgeView,
      @NonNull UikitAvatarView avatarView, @NonNull ImageView closeImage,
      @NonNull ImageView coverImage, @NonNull NewDoubleClickLayout doubleClickLayout,
      @NonNull ProgressBar loadingBar, @NonNull TextView nicknameText,
      @NonNull ImageView followImage, @NonNull ImageView shareImage,
      @NonNull PostExpandableEmojiTextView contentText, @NonNull TextView likeCountText,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView moreImage,
      @NonNull PostLaudButton laudButton, @NonNull TextView commentCountText,
      @NonNull ImageView collectImage, @NonNull TextView shareCountText,
      @NonNull ImageView playImage, @NonNull ConstraintLayout headerLayout,
      @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull ConstraintLayout footerLayout, @NonNull UiKitLoadingView loadingView,
      @NonNull ShortVideoControlVideoView videoView) {
    this.root = root;
    this.commentInput = commentInput;
    this.sexAgeView = sexAgeView;
    this.ivAvatar = avatarView;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.doubleClickLayout = doubleClickLayout;
    this.loadingBar = loadingBar;
    this.nicknameText = nicknameText;
    this.followImage = followImage;
    this.shareImage = shareImage;
    this.contentText = contentText;
    this.likeCountText = likeCountText;
    this.bottomBar = bottomBar;
    this.shortVideoFollowIv = moreImage;
    this.laudButton = laudButton;
    this.commentCountText = commentCountText;
    this.shortVideoPlayIv = collectImage;
    this.shareCountText = shareCountText;
    this.playImage = playImage;
    this.headerLayout = headerLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.timeText = timeText;
    this.footerLayout = footerLayout;
    this.videoLoading = loadingView;
    this.videoView = videoView;
  }

  /**
   * Satisfies ViewBinding by returning the root field; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false here so that it returns the layout root rather than the
    // parent; attaching afterwards with addView keeps that root for bind. A caller passing
    // attachToParent true must pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(LayoutIds.momentDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so when a required view is missing the
    // exception is thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the success path casts it; findChildViewById
   * searches its descendants, not rootView itself.
   */
  @NonNull
  public static MomentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id an error reports: if both commentInput and videoView are
      // absent, the block breaks at this first check and the message names commentInput.
      id = ViewIds.commentInput;
      PostCommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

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

      id = ViewIds.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Each check sets id before its lookup, so at any break id holds exactly the id that just
      // failed; a lookup placed ahead of its id assignment would make the message name the
      // previous view.
      id = ViewIds.doubleClickLayout;
      NewDoubleClickLayout doubleClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (doubleClickLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ViewIds.nicknameText;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ViewIds.followImage;
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = ViewIds.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ViewIds.contentText;
      PostExpandableEmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      // bottomBar, headerLayout and footerLayout are all typed ConstraintLayout, and
      // findChildViewById returns its result as the declared type, so a view of another class
      // under one of these ids fails with ClassCastException rather than the missing-view error.
      id = ViewIds.bottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIds.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = ViewIds.laudButton;
      PostLaudButton laudButton = ViewBindings.findChildViewById(rootView, id);
      if (laudButton == null) {
        break missingId;
      }

      id = ViewIds.commentCountText;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = ViewIds.collectImage;
      ImageView collectImage = ViewBindings.findChildViewById(rootView, id);
      if (collectImage == null) {
        break missingId;
      }

      id = ViewIds.shareCountText;
      TextView shareCountText = ViewBindings.findChildViewById(rootView, id);
      if (shareCountText == null) {
        break missingId;
      }

      id = ViewIds.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      UiKitLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Last check: reaching the return below means all 26 lookups succeeded, which is what makes
      // every field non-null.
      id = ViewIds.videoView;
      ShortVideoControlVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; seven of them are
      // ImageView and six are TextView, so swapping two of the same type would still compile but
      // bind the wrong views.
      return new MomentDetailBinding((ConstraintLayout) rootView, commentInput, sexAgeView,
          avatarView, closeImage, coverImage, doubleClickLayout, loadingBar, nicknameText,
          followImage, shareImage, contentText, likeCountText, bottomBar, moreImage, laudButton,
          commentCountText, collectImage, shareCountText, playImage, headerLayout, scrollView,
          titleText, timeText, footerLayout, loadingView, videoView);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name, so a missing timeText view gives a name ending in id/timeText.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so a caller that wants to recover from a
    // layout lacking a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

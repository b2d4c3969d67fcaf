/*
 * Holds direct references to the children of a post item layout whose root is a ConstraintLayout:
 * an avatar view, text views, media and button views and a comment RecyclerView. inflate creates
 * the tree under an optional parent and passes its root to bind, which finds each required child
 * by id in a fixed order and builds the holder only if all are present. The first absent view
 * stops the search and becomes an exception naming its resource, so a returned binding has every
 * field non-null. contentLayout is the root view itself rather than a looked-up child.
 */
package app.databinding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obrovan.core.uikit.view.avatar.UikitAvatarView;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;
import com.jalralio.feature.foundation.view.PostVideoView;
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView;
import com.jalralio.feature.moment.common.view.PostImageLayout;
import com.jalralio.feature.moment.display.view.PostFollowBtn;
import com.jalralio.feature.moment.display.view.PostLaudButton;
import com.jalralio.feature.moment.display.view.PostLikeStatView;
import com.jalralio.feature.moment.display.view.PostMessageBtn;
import com.jalralio.feature.moment.display.view.PostSayHiBtn;

public final class PostItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View dividerView;

  @NonNull
  public final PostLikeStatView likeStatView;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final PostVideoView videoView;

  @NonNull
  public final PostFollowBtn followButton;

  @NonNull
  public final View footerView;

  @NonNull
  public final PostSayHiBtn sayHiButton;

  @NonNull
  public final UikitAvatarView avatarView;

  @NonNull
  public final PostImageLayout imageLayout;

  @NonNull
  public final PostLaudButton laudButton;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final PostMessageBtn messageButton;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RecyclerView commentList;

  /**
   * Set in bind to the root view itself, so it refers to the same object as rootView and is never
   * found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final PostExpandableEmojiTextView contentText;

  @NonNull
  public final TextView extraText1;

  @NonNull
  public final TextView extraText2;

  @NonNull
  public final TextView extraText3;

  @NonNull
  public final CardView cardView;

  /**
   * Only stores the views and checks none of them for null, so code calling it directly instead of
   * through bind must supply every view itself.
   */
  public PostItemBinding2(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View dividerView, @NonNull PostLikeStatView likeStatView,
      @NonNull LinearLayout statsLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout actionLayout,
      @NonNull PostVideoView videoView, @NonNull PostFollowBtn followButton,
      @NonNull View footerView, @NonNull PostSayHiBtn sayHiButton,
      @NonNull UikitAvatarView avatarView, @NonNull PostImageLayout imageLayout,
      @NonNull PostLaudButton laudButton, @NonNull ImageView thumbImage,
      @NonNull FrameLayout mediaContainer, @NonNull PostMessageBtn messageButton,
      @NonNull FrameLayout contentContainer, @NonNull ImageView badgeImage,
      @NonNull RecyclerView commentList, @NonNull ConstraintLayout contentLayout,
      @NonNull UikitSexAgeView sexAgeView, @NonNull TextView nameText, @NonNull Space spacer,
      @NonNull TextView timeText, @NonNull PostExpandableEmojiTextView contentText,
      @NonNull TextView extraText1, @NonNull TextView extraText2, @NonNull TextView extraText3,
      @NonNull CardView cardView) {
    // Each parameter goes to the field of the same name, so the order of these assignments has no
    // effect.
    this.rootView = rootView;
    this.barrier = barrier;
    this.dividerView = dividerView;
    this.likeStatView = likeStatView;
    this.statsLayout = statsLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.actionLayout = actionLayout;
    this.videoView = videoView;
    this.followButton = followButton;
    this.footerView = footerView;
    this.sayHiButton = sayHiButton;
    this.avatarView = avatarView;
    this.imageLayout = imageLayout;
    this.laudButton = laudButton;
    this.thumbImage = thumbImage;
    this.mediaContainer = mediaContainer;
    this.messageButton = messageButton;
    this.contentContainer = contentContainer;
    this.badgeImage = badgeImage;
    this.commentList = commentList;
    this.contentLayout = contentLayout;
    this.sexAgeView = sexAgeView;
    this.nameText = nameText;
    this.spacer = spacer;
    this.timeText = timeText;
    this.contentText = contentText;
    this.extraText1 = extraText1;
    this.extraText2 = extraText2;
    this.extraText3 = extraText3;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind took from the root handed to it.
    return rootView;
  }

  @NonNull
  public static PostItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent's layout params
    // while leaving the new root detached for now.
    View root = inflater.inflate(res.LayoutIds.postItem, parent, false);
    // Attaching happens only on request, and parent is used here without a check, so
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all child lookups, so a layout missing a required id fails here rather than at
    // first use of a field.
    return bind(root);
  }

  @NonNull
  public static PostItemBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // that was tried.
    int id;
    // Every failed lookup breaks out of this block, and the block ends in a return, so the code
    // after it runs only when a view is missing.
    missingId: {
      // The order of these lookups decides which id is reported: if both the barrier and the
      // divider were absent, the search stops at the barrier and the message names only it.
      id = res.MomentFragmentIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.divider;
      // No cast here because the field is typed as a plain View, so any view class with this id is
      // accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.likeStat;
      // Each cast to a specific view class throws ClassCastException if the view with that id has
      // another type, while a null result casts without error and falls through to the break.
      PostLikeStatView likeStatView = (PostLikeStatView) ViewBindings.findChildViewById(rootView, id);
      if (likeStatView == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.statsLayout;
      LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.actionLayout;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.video;
      PostVideoView videoView = (PostVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.followButton;
      PostFollowBtn followButton = (PostFollowBtn) ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.footer;
      // Like the divider, the footer is kept as a plain View, so only its presence is checked.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.sayHiButton;
      PostSayHiBtn sayHiButton = (PostSayHiBtn) ViewBindings.findChildViewById(rootView, id);
      if (sayHiButton == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.avatar;
      UikitAvatarView avatarView = (UikitAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.imageLayout;
      PostImageLayout imageLayout = (PostImageLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.laudButton;
      PostLaudButton laudButton = (PostLaudButton) ViewBindings.findChildViewById(rootView, id);
      if (laudButton == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.thumbImage;
      ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.mediaContainer;
      FrameLayout mediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.messageButton;
      PostMessageBtn messageButton = (PostMessageBtn) ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.commentList;
      RecyclerView commentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // The root serves as contentLayout without a lookup and id is left unchanged; a root that is
      // not a ConstraintLayout fails here with ClassCastException instead of the missing-view
      // path.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = res.MomentFragmentIds.sexAge;
      UikitSexAgeView sexAgeView = (UikitSexAgeView) ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.nameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.contentText;
      PostExpandableEmojiTextView contentText = (PostExpandableEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.extraText1;
      TextView extraText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText1 == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.extraText2;
      TextView extraText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.extraText3;
      TextView extraText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText3 == null) {
        break missingId;
      }

      id = res.MomentFragmentIds.card;
      // The card is the last lookup, so a layout missing only it still runs every earlier search
      // before failing.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only after every lookup found its view; argument order must match the
      // constructor's parameter list, and rootView and contentLayout receive the same object.
      return new PostItemBinding2((ConstraintLayout) rootView, barrier, dividerView, likeStatView,
          statsLayout, firstImage, secondImage, actionLayout, videoView, followButton, footerView,
          sayHiButton, avatarView, imageLayout, laudButton, thumbImage, mediaContainer,
          messageButton, contentContainer, badgeImage, commentList, contentLayout, sexAgeView,
          nameText, spacer, timeText, contentText, extraText1, extraText2, extraText3, cardView);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException instead if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view ends as this NullPointerException; for example, if the divider
    // lookup fails, the message is the fixed prefix followed by the divider's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

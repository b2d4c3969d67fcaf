/*
 * Declares the typed view fields of the post_item data-binding layout and the static entry points
 * that inflate it. The 44 fields are set once in the constructor and never reassigned.
 * PostItemBindingImpl supplies them, taking each from a slot array that ViewDataBinding fills from
 * the view tree. inflate goes through ViewDataBinding.inflateInternal with no parent and no
 * attachment, and the data-binding library creates the binding object for that layout id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrovan.core.uikit.view.UiKitLiveVideoSvgView;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.obrovan.core.uikit.view.UiKitSVGAImageView;
import com.obrovan.core.uikit.view.stateview.StateTextView;
import com.jalralio.feature.moment.common.view.NewDoubleClickLayout;
import com.jalralio.feature.moment.common.view.PostExpandableEmojiTextView;
import com.jalralio.feature.moment.display.view.ImageIndicatorView;
import com.jalralio.feature.moment.display.view.PostCommentView;
import com.jalralio.feature.moment.display.view.PostCustomVideoView;
import com.jalralio.feature.moment.display.view.PostEmptyControlVideoView;
import com.jalralio.feature.moment.display.view.PostLaudButton;
import com.jalralio.feature.moment.display.view.input.PostCommentInputView;

import app.res.primary.LayoutIds;

public abstract class PostItemBinding extends ViewDataBinding {
  @NonNull
  public final PostCommentInputView commentInputView;

  @NonNull
  public final PostCommentView commentView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ConstraintLayout constraintContainerTwo;

  @NonNull
  public final UiKitSVGAImageView svgaImageView;

  /**
   * Slot numbers in the subclass map do not follow these names. For example, avatarImage is
   * slot 18 and fifthImageView is slot 5.
   */
  @NonNull
  public final ImageView avatarImage;

  /**
   * postCover, backButton and expandArrow are filled from second_image_view, third_image_view and
   * fourth_image_view, which are slots 19, 38 and 31.
   */
  @NonNull
  public final ImageView postCover;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final ImageIndicatorView imageIndicator;

  @NonNull
  public final ImageView sixthImageView;

  @NonNull
  public final ImageView seventhImageView;

  @NonNull
  public final ImageView eighthImageView;

  @NonNull
  public final ImageView ninthImageView;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RelativeLayout relativeContainerTwo;

  /**
   * The six LinearLayout fields inputLayout, commentLayout, likeLayout, locationLayout, tagLayout
   * and avatarLayout are filled in that order from linear_layout_one through linear_layout_six,
   * which are slots 37, 28, 33, 22, 34 and 15.
   */
  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final PostLaudButton laudButton;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final NewDoubleClickLayout doubleClickLayout;

  /**
   * postBackLayout, foregroundLayout, frameLayoutThree and frameLayoutFour come from
   * frame_layout_one through frame_layout_four, which are slots 44, 8, 9 and 27.
   */
  @NonNull
  public final FrameLayout postBackLayout;

  @NonNull
  public final UiKitLiveVideoSvgView liveStatusView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout foregroundLayout;

  @NonNull
  public final FrameLayout frameLayoutThree;

  @NonNull
  public final UiKitLiveVideoSvgView liveVideoSvgViewTwo;

  @NonNull
  public final UiKitSVGAImageView svgaImageViewTwo;

  /**
   * nicknameText, timeText, locationText, likeCountText and commentCountText are filled from
   * text_view_one through text_view_five, which are slots 30, 23, 36, 39 and 24.
   */
  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final PostExpandableEmojiTextView contentText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final FrameLayout frameLayoutFour;

  @NonNull
  public final UiKitLoadingView videoLoading;

  @NonNull
  public final StateTextView stateTextView;

  /**
   * Filled from slot 32, the divider id, and typed only as View.
   */
  @NonNull
  public final View expandSpace;

  @NonNull
  public final PostEmptyControlVideoView videoView;

  @NonNull
  public final PostCustomVideoView spareVideoView;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding; PostItemBindingImpl passes 0.
   * Parameter order follows neither the field declarations nor the slot numbers. Runs of
   * same-typed parameters, such as the ImageView and TextView groups, accept a misplaced argument
   * without a compile error.
   */
  public PostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostCommentInputView commentInputView, UiKitSVGAImageView svgaImageView,
      ImageView avatarImage, ImageView postCover, ImageView backButton,
      ImageView expandArrow, ImageView fifthImageView, ImageIndicatorView imageIndicator,
      ImageView sixthImageView, ImageView seventhImageView, ImageView eighthImageView,
      ImageView ninthImageView, RelativeLayout relativeContainer,
      ConstraintLayout constraintContainer, LinearLayout inputLayout,
      LinearLayout commentLayout, LinearLayout likeLayout, LinearLayout locationLayout,
      PostLaudButton laudButton, LinearLayout tagLayout, LinearLayout avatarLayout,
      NewDoubleClickLayout doubleClickLayout, FrameLayout postBackLayout,
      UiKitLiveVideoSvgView liveStatusView, PostCommentView commentView,
      RelativeLayout relativeContainerTwo, ScrollView scrollView, FrameLayout foregroundLayout,
      FrameLayout frameLayoutThree, UiKitLiveVideoSvgView liveVideoSvgViewTwo,
      UiKitSVGAImageView svgaImageViewTwo, TextView nicknameText,
      PostExpandableEmojiTextView contentText, TextView timeText,
      TextView locationText, TextView likeCountText, TextView commentCountText,
      FrameLayout frameLayoutFour, ConstraintLayout constraintContainerTwo,
      UiKitLoadingView videoLoading, StateTextView stateTextView, View expandSpace,
      PostEmptyControlVideoView videoView, PostCustomVideoView spareVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Values are stored as given. The @NonNull annotations on the fields do not check anything at
    // run time.
    this.commentInputView = commentInputView;
    this.svgaImageView = svgaImageView;
    this.avatarImage = avatarImage;
    this.postCover = postCover;
    this.backButton = backButton;
    this.expandArrow = expandArrow;
    this.fifthImageView = fifthImageView;
    this.imageIndicator = imageIndicator;
    this.sixthImageView = sixthImageView;
    this.seventhImageView = seventhImageView;
    this.eighthImageView = eighthImageView;
    this.ninthImageView = ninthImageView;
    this.relativeContainer = relativeContainer;
    this.constraintContainer = constraintContainer;
    this.inputLayout = inputLayout;
    this.commentLayout = commentLayout;
    this.likeLayout = likeLayout;
    this.locationLayout = locationLayout;
    this.laudButton = laudButton;
    this.tagLayout = tagLayout;
    this.avatarLayout = avatarLayout;
    this.doubleClickLayout = doubleClickLayout;
    this.postBackLayout = postBackLayout;
    this.liveStatusView = liveStatusView;
    this.commentView = commentView;
    this.relativeContainerTwo = relativeContainerTwo;
    this.scrollView = scrollView;
    this.foregroundLayout = foregroundLayout;
    this.frameLayoutThree = frameLayoutThree;
    this.liveVideoSvgViewTwo = liveVideoSvgViewTwo;
    this.svgaImageViewTwo = svgaImageViewTwo;
    this.nicknameText = nicknameText;
    this.contentText = contentText;
    this.timeText = timeText;
    this.locationText = locationText;
    this.likeCountText = likeCountText;
    this.commentCountText = commentCountText;
    this.frameLayoutFour = frameLayoutFour;
    this.constraintContainerTwo = constraintContainerTwo;
    this.videoLoading = videoLoading;
    this.stateTextView = stateTextView;
    this.expandSpace = expandSpace;
    this.videoView = videoView;
    this.spareVideoView = spareVideoView;
  }

  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates post_item with a null parent and attachment off, so the returned root carries no
    // layout params from a container and is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.post_item, null, false, component);
  }
}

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

/**
 * Data-binding base for post_item. Every field is assigned once, in the constructor, which the
 * generated subclass calls with views taken from its bindings array.
 */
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
   * Slot numbers in the subclass map do not follow these names. For example, firstImageView is
   * slot 18 and fifthImageView is slot 5.
   */
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView fourthImageView;

  @NonNull
  public final ImageView fifthImageView;

  @NonNull
  public final ImageIndicatorView imageIndicatorView;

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

  @NonNull
  public final LinearLayout linearLayoutOne;

  @NonNull
  public final LinearLayout linearLayoutTwo;

  @NonNull
  public final LinearLayout linearLayoutThree;

  @NonNull
  public final LinearLayout linearLayoutFour;

  @NonNull
  public final PostLaudButton laudButton;

  @NonNull
  public final LinearLayout linearLayoutFive;

  @NonNull
  public final LinearLayout linearLayoutSix;

  @NonNull
  public final NewDoubleClickLayout doubleClickLayout;

  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final UiKitLiveVideoSvgView liveVideoSvgView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout frameLayoutTwo;

  @NonNull
  public final FrameLayout frameLayoutThree;

  @NonNull
  public final UiKitLiveVideoSvgView liveVideoSvgViewTwo;

  @NonNull
  public final UiKitSVGAImageView svgaImageViewTwo;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final PostExpandableEmojiTextView expandableEmojiTextView;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView textViewThree;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewFive;

  @NonNull
  public final FrameLayout frameLayoutFour;

  /**
   * Bound from the post_loading_view id, not loading_view.
   */
  @NonNull
  public final UiKitLoadingView loadingView;

  @NonNull
  public final StateTextView stateTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final PostEmptyControlVideoView emptyControlVideoView;

  @NonNull
  public final PostCustomVideoView customVideoView;

  /**
   * Parameters follow neither field order nor slot order, and many share a type. There are nine
   * ImageViews, six LinearLayouts, five TextViews and four FrameLayouts, plus two each of
   * ConstraintLayout, RelativeLayout, UiKitSVGAImageView and UiKitLiveVideoSvgView. Swapping two
   * same-typed arguments compiles but binds the wrong view, so the subclass call must change in
   * step with this list.
   */
  public PostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostCommentInputView commentInputView, UiKitSVGAImageView svgaImageView,
      ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView,
      ImageView fourthImageView, ImageView fifthImageView, ImageIndicatorView imageIndicatorView,
      ImageView sixthImageView, ImageView seventhImageView, ImageView eighthImageView,
      ImageView ninthImageView, RelativeLayout relativeContainer,
      ConstraintLayout constraintContainer, LinearLayout linearLayoutOne,
      LinearLayout linearLayoutTwo, LinearLayout linearLayoutThree, LinearLayout linearLayoutFour,
      PostLaudButton laudButton, LinearLayout linearLayoutFive, LinearLayout linearLayoutSix,
      NewDoubleClickLayout doubleClickLayout, FrameLayout frameLayoutOne,
      UiKitLiveVideoSvgView liveVideoSvgView, PostCommentView commentView,
      RelativeLayout relativeContainerTwo, ScrollView scrollView, FrameLayout frameLayoutTwo,
      FrameLayout frameLayoutThree, UiKitLiveVideoSvgView liveVideoSvgViewTwo,
      UiKitSVGAImageView svgaImageViewTwo, TextView textViewOne,
      PostExpandableEmojiTextView expandableEmojiTextView, TextView textViewTwo,
      TextView textViewThree, TextView textViewFour, TextView textViewFive,
      FrameLayout frameLayoutFour, ConstraintLayout constraintContainerTwo,
      UiKitLoadingView loadingView, StateTextView stateTextView, View divider,
      PostEmptyControlVideoView emptyControlVideoView, PostCustomVideoView customVideoView) {
    // The subclass passes 0 here, as this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInputView = commentInputView;
    this.svgaImageView = svgaImageView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.fourthImageView = fourthImageView;
    this.fifthImageView = fifthImageView;
    this.imageIndicatorView = imageIndicatorView;
    this.sixthImageView = sixthImageView;
    this.seventhImageView = seventhImageView;
    this.eighthImageView = eighthImageView;
    this.ninthImageView = ninthImageView;
    this.relativeContainer = relativeContainer;
    this.constraintContainer = constraintContainer;
    this.linearLayoutOne = linearLayoutOne;
    this.linearLayoutTwo = linearLayoutTwo;
    this.linearLayoutThree = linearLayoutThree;
    this.linearLayoutFour = linearLayoutFour;
    this.laudButton = laudButton;
    this.linearLayoutFive = linearLayoutFive;
    this.linearLayoutSix = linearLayoutSix;
    this.doubleClickLayout = doubleClickLayout;
    this.frameLayoutOne = frameLayoutOne;
    this.liveVideoSvgView = liveVideoSvgView;
    this.commentView = commentView;
    this.relativeContainerTwo = relativeContainerTwo;
    this.scrollView = scrollView;
    this.frameLayoutTwo = frameLayoutTwo;
    this.frameLayoutThree = frameLayoutThree;
    this.liveVideoSvgViewTwo = liveVideoSvgViewTwo;
    this.svgaImageViewTwo = svgaImageViewTwo;
    this.textViewOne = textViewOne;
    this.expandableEmojiTextView = expandableEmojiTextView;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.frameLayoutFour = frameLayoutFour;
    this.constraintContainerTwo = constraintContainerTwo;
    this.loadingView = loadingView;
    this.stateTextView = stateTextView;
    this.divider = divider;
    this.emptyControlVideoView = emptyControlVideoView;
    this.customVideoView = customVideoView;
  }

  /**
   * Uses the default data-binding component registered with DataBindingUtil.
   */
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and is passed through unchanged to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static PostItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root gets no parent layout params and is returned
    // detached.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.post_item, null, false, component);
  }
}

/*
 * Binds the momentPostAction layout to eight fields, the ConstraintLayout root and seven child
 * views, through an inflate-then-bind path. inflate builds the view tree, and bind looks each
 * child up by id in a fixed order and throws on the first one that is absent. Several fields are
 * found by ids whose names differ from the field names, so the lookup id, not the field name,
 * decides which view each field holds.
 */
package feature.moment.binding;

import app.res.primary.ViewIds;
import app.res.primary.LayoutIds;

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

import com.jalralio.feature.moment.display.view.PostLaudButton;
import com.jalralio.feature.moment.display.view.input.PostCommentInputView;

public final class MomentPostActionBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PostCommentInputView commentInput;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final PostLaudButton laudButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView moreImage;

  /**
   * Performs no lookup or null check; bind is the path that guarantees every argument is a view
   * that was found.
   */
  public MomentPostActionBinding(@NonNull ConstraintLayout root,
      @NonNull PostCommentInputView commentInput, @NonNull TextView timeText,
      @NonNull ImageView avatarImage, @NonNull PostLaudButton laudButton,
      @NonNull TextView contentText, @NonNull TextView titleText, @NonNull ImageView moreImage) {
    this.root = root;
    this.commentInput = commentInput;
    this.timeText = timeText;
    this.avatarImage = avatarImage;
    this.laudButton = laudButton;
    this.contentText = contentText;
    this.titleText = titleText;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentPostActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentPostActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so bind always receives the layout
    // root; passing true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.momentPostAction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout because the success path casts it, and only its
   * descendants are searched.
   */
  @NonNull
  public static MomentPostActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.commentInput;
      PostCommentInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // Field timeText is filled from the nicknameText id, avatarImage from followImage,
      // contentText from commentCountText, titleText from shareCountText and moreImage from
      // playImage; changing one of these ids in the layout means editing the matching check here.
      id = ViewIds.nicknameText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = ViewIds.followImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.laudButton;
      PostLaudButton laudButton = ViewBindings.findChildViewById(rootView, id);
      if (laudButton == null) {
        break missingId;
      }

      id = ViewIds.commentCountText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds.shareCountText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.playImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new MomentPostActionBinding((ConstraintLayout) rootView, commentInput, timeText,
          avatarImage, laudButton, contentText, titleText, moreImage);
    }
    // id still holds the id of the failed check, so the message names the layout id, for example
    // nicknameText when the view behind timeText is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the emoji input layout, whose root is a CoordinatorLayout, to typed fields without the
 * data binding runtime. inflate inflates LayoutIds.coordinatorEmoji and passes the root to bind.
 * bind looks up ten required views in a fixed order and either builds the holder or throws, naming
 * the first view it could not find. The instance only stores references, and getRoot returns the
 * same root that bind received.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.emoji.view.UiKitEmojiconEditText;
import com.obrovan.core.uikit.view.UiKitLoadingView;
import com.jalralio.feature.foundation.view.CustomRecyclerView;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

public final class CoordinatorEmojiBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final UiKitEmojiconEditText editContent;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final UiKitLoadingView loading;

  public final ConstraintLayout headerLayout;

  public final CustomRecyclerView recyclerView;

  public final View dividerView;

  public final ConstraintLayout footerLayout;

  public final TextView countText;

  public final TextView hintText;

  /**
   * Stores the given views unchanged and checks none of them; bind is the path that guarantees
   * they are non-null.
   */
  public CoordinatorEmojiBinding(CoordinatorLayout rootView,
      UiKitEmojiconEditText editContent, ImageView avatarImage,
      TextView nameText, UiKitLoadingView loading,
      ConstraintLayout headerLayout, CustomRecyclerView recyclerView,
      View dividerView, ConstraintLayout footerLayout, TextView countText,
      TextView hintText) {
    this.rootView = rootView;
    this.editContent = editContent;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.loading = loading;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.footerLayout = footerLayout;
    this.countText = countText;
    this.hintText = hintText;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CoordinatorEmojiBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  public static CoordinatorEmojiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below, so bind receives the
    // inflated root itself rather than the parent; a non-null parent still supplies the layout
    // params.
    View root = inflater.inflate(LayoutIds.coordinatorEmoji, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument inflate never
      // takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorEmojiBinding bind(View rootView) {
    // Each lookup stores its id first so the failure message can name the missing view.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception, with
    // id still holding the view just looked up. For example, if the avatar image is absent, id
    // equals ViewIds.emojiAvatarImage when the break happens, and its resource name goes into the
    // message.
    missingId: {
      id = ViewIds.emojiInputEdit;
      UiKitEmojiconEditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = ViewIds.emojiAvatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.emojiNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.emojiLoadingView;
      UiKitLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds.emojiHeaderLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.emojiRecyclerView;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.emojiDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.bottomLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.emojiCountText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.emojiHintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException even when all ten views were found.
      return new CoordinatorEmojiBinding((CoordinatorLayout) rootView, editContent, avatarImage,
          nameText, loading, headerLayout, recyclerView, dividerView, footerLayout, countText,
          hintText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

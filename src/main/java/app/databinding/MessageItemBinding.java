/*
 * Binds the message item layout, a RelativeLayout root holding a container, image, title, content
 * area, action row and circular progress view. inflate builds the view tree and hands its root to
 * bind. bind checks six child ids in order and either returns a binding with all of them set or
 * throws NullPointerException naming the first missing id.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

import com.pelvinix.jalralio.feature.message.detail.view.CircleProgressView;

/**
 * Reference holder only; the progress view and texts are driven by callers.
 */
public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final CircleProgressView progress;

  public MessageItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView image, @NonNull TextView title, @NonNull RelativeLayout content,
      @NonNull LinearLayout actions, @NonNull CircleProgressView progress) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.title = title;
    this.content = content;
    this.actions = actions;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each child is found by id under the root and cast to its declared type; a view of a different
   * class causes ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup means the value after a break always matches the view not
    // found; for example, when progress is absent, id equals ViewIds.progress.
    missingId: {
      id = ViewIds.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.content;
      RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.actions;
      LinearLayout actions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = ViewIds.progress;
      CircleProgressView progress = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // All six lookups succeeded here, so every constructor argument is non-null.
      return new MessageItemBinding((RelativeLayout) rootView, container, image, title, content,
          actions, progress);
    }
    // Looks up the resource name for the missing id to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Precondition: parent must not be null when attachToParent is true.
   */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the item view and not the parent, and layout params
    // come from parent when one is given.
    View root = inflater.inflate(LayoutIds.messageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

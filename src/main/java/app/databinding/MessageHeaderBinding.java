/*
 * Wraps the message header layout for plain view binding. bind() looks up fourteen required
 * children of a given root by id and casts each to its widget type. If every child is found, it
 * builds the binding with the root serving as both rootView and headerLayout. The lookups run in a
 * fixed order inside a labeled block, and the first missing child ends the block early, leaving
 * its id in a shared variable that names the view in a NullPointerException. The fields are final
 * and are never reassigned after construction.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.primary.ViewIds;

import com.obrovan.core.uikit.view.stateview.StateImageView;

public final class MessageHeaderBinding implements ViewBinding {

  /**
   * The same object as headerLayout, because bind() passes the cast root for both.
   */
  public final ConstraintLayout rootView;

  public final ImageView avatarImage;

  public final TextView bubbleHeaderText;

  public final FrameLayout extraFrame;

  public final ConstraintLayout bubbleFooterView;

  public final TextView bubbleFooterText;

  public final StateImageView stateImage;

  public final ImageView extraIcon;

  public final StateImageView extraStateImage;

  public final ImageView statusIcon;

  public final ConstraintLayout headerLayout;

  public final FrameLayout footerFrame;

  public final ImageView footerIcon;

  public final TextView footerText;

  public final ConstraintLayout footerLayout;

  public final TextView bubbleTimeText;

  /**
   * Assigns fields without any lookup, so direct callers must supply views that match; bind() is
   * the path that checks that each required view exists.
   */
  public MessageHeaderBinding(ConstraintLayout rootView, ImageView avatarImage,
      TextView bubbleHeaderText, FrameLayout extraFrame, ConstraintLayout bubbleFooterView,
      TextView bubbleFooterText, StateImageView stateImage, ImageView extraIcon,
      StateImageView extraStateImage, ImageView statusIcon, ConstraintLayout headerLayout,
      FrameLayout footerFrame, ImageView footerIcon, TextView footerText,
      ConstraintLayout footerLayout, TextView bubbleTimeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bubbleHeaderText = bubbleHeaderText;
    this.extraFrame = extraFrame;
    this.bubbleFooterView = bubbleFooterView;
    this.bubbleFooterText = bubbleFooterText;
    this.stateImage = stateImage;
    this.extraIcon = extraIcon;
    this.extraStateImage = extraStateImage;
    this.statusIcon = statusIcon;
    this.headerLayout = headerLayout;
    this.footerFrame = footerFrame;
    this.footerIcon = footerIcon;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.bubbleTimeText = bubbleTimeText;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout by returning the root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MessageHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each successful lookup falls through to the next, and only a full pass reaches the return,
    // so the code after this block runs only when a view is missing.
    missingId: {
      id = ViewIds.avatarImage;
      // A child of the wrong type fails the cast with ClassCastException rather than being
      // reported as missing.
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.bubbleHeaderText;
      TextView bubbleHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleHeaderText == null) {
        break missingId;
      }

      id = ViewIds.extraFrame;
      FrameLayout extraFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraFrame == null) {
        break missingId;
      }

      id = ViewIds.bubbleFooterView;
      ConstraintLayout bubbleFooterView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubbleFooterView == null) {
        break missingId;
      }

      id = ViewIds.bubbleFooterText;
      TextView bubbleFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleFooterText == null) {
        break missingId;
      }

      id = ViewIds.stateImage;
      StateImageView stateImage = (StateImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = ViewIds.extraIcon;
      ImageView extraIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = ViewIds.extraStateImage;
      StateImageView extraStateImage = (StateImageView) ViewBindings.findChildViewById(rootView, id);
      if (extraStateImage == null) {
        break missingId;
      }

      id = ViewIds.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root itself becomes headerLayout without any lookup; a root that is not a
      // ConstraintLayout fails this cast.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = ViewIds.footerFrame;
      FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = ViewIds.footerIcon;
      ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.bubbleTimeText;
      TextView bubbleTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleTimeText == null) {
        break missingId;
      }

      // headerLayout appears twice, once as rootView and once as the headerLayout field.
      return new MessageHeaderBinding(headerLayout, avatarImage, bubbleHeaderText, extraFrame,
          bubbleFooterView, bubbleFooterText, stateImage, extraIcon, extraStateImage, statusIcon,
          headerLayout, footerFrame, footerIcon, footerText, footerLayout, bubbleTimeText);
    }
    // Reached only through a break, with id holding the last id assigned; for example, if
    // footerFrame is found but footerIcon is not, id is footerIcon's id. getResourceName returns
    // the name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

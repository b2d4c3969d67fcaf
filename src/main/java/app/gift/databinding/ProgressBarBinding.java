/*
 * Wraps an inflated progress-bar layout in typed references to its RelativeLayout root, a
 * CustomProgressBarView, a container frame, left and right images and a label text. The inflate
 * methods build the tree from MenuIds.progressBar and pass it to bind. bind looks up each required
 * child by id and returns a binding holding all of them, or throws an exception naming the first
 * id it could not find.
 */
package app.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.gift_panel.giftpanel.CustomProgressBarView;

import app.design.MenuIds;
import app.design.WidgetIds;

public final class ProgressBarBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CustomProgressBarView progressView;

  public final FrameLayout containerFrame;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView labelText;

  public ProgressBarBinding(RelativeLayout rootView, CustomProgressBarView progressView,
      FrameLayout containerFrame, ImageView leftImage, ImageView rightImage, TextView labelText) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.containerFrame = containerFrame;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.labelText = labelText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the addView branch is skipped and the returned root belongs
   * to no parent; inflated this way, the root's layout params from the XML are not applied until a
   * parent adds it.
   */
  public static ProgressBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView makes inflate return the
    // layout's own root for bind, not the parent; attachToParent set to true with a null parent
    // would throw at addView.
    View root = inflater.inflate(MenuIds.progressBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressBarBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in the order progressView, containerFrame, leftImage, rightImage, labelText,
    // and id is updated before each one. For example, if both images are absent, id stops at
    // WidgetIds.progressLeftImage, and only that id is reported.
    missingId: {
      id = WidgetIds.progressView;
      CustomProgressBarView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = WidgetIds.progressContainerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = WidgetIds.progressLeftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = WidgetIds.progressRightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = WidgetIds.progressLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ProgressBarBinding((RelativeLayout) rootView, progressView, containerFrame,
          leftImage, rightImage, labelText);
    }
    // This is reached only through a break; the numeric id is turned into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

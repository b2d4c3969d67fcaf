/*
 * Gives typed access to the views of the Mine tab's invite row. With no inflate method, it only
 * binds a view that is already inflated. bind looks up the five children in order and builds the
 * binding only when all of them are found. The root is kept as a ConstraintLayout for getRoot.
 */
package app.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melnetia.jalralio.R;

/**
 * Typed references for the Mine tab's invite row (res/layout/mine_invite.xml), included as inviteLayout.
 */
public final class MineInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View redDot;

  private MineInviteBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull View redDot) {
    this.root = root;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.redDot = redDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /** Finds each view by its id; the first one missing throws NullPointerException naming it. */
  @NonNull
  public static MineInviteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it on the missing view's id for the
    // error message.
    int id;
    missingId: {
      // Lookups run icon, title, subtitle, count, red dot; when several views are missing, only
      // the first in this order is reported.
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }
      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the NullPointerException used for missing children.
      return new MineInviteBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText, countText, redDot);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds one record row under a ConstraintLayout root: avatar, title icon and text, time, type
 * icon, amount, added value, video icon and duration. inflate builds the row and passes the root
 * to bind. bind finds the nine views by id in a fixed order and builds the binding only if each
 * exists; otherwise it throws naming the first absent id. Its layout and ids come from app.ui.R.
 */
package app.ui.binding7;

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
import app.ui.R;

/**
 * Binds R.layout.consume_record_item: one gold or diamond record.
 */
public final class ConsumeRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names do not match ids. Each field is found under an id that has record in place of item
   * and drops any Iv or Tv suffix; for example, itemAvatarIv comes from R.id.recordAvatar.
   * Renaming an id in the layout therefore means updating bind, not the field.
   */
  @NonNull
  public final ImageView itemAvatarIv;

  @NonNull
  public final ImageView itemTitleIconIv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView itemTimeTv;

  @NonNull
  public final ImageView itemTypeIconIv;

  @NonNull
  public final TextView itemAmountTv;

  @NonNull
  public final TextView itemAddValueTv;

  /**
   * The video icon and the duration are required like the rest, so bind fails on any layout that
   * leaves either out.
   */
  @NonNull
  public final ImageView itemVideoIcon;

  @NonNull
  public final TextView itemDurationTv;

  private ConsumeRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemAvatarIv, @NonNull ImageView itemTitleIconIv, @NonNull TextView itemTitleTv, @NonNull TextView itemTimeTv, @NonNull ImageView itemTypeIconIv, @NonNull TextView itemAmountTv, @NonNull TextView itemAddValueTv, @NonNull ImageView itemVideoIcon, @NonNull TextView itemDurationTv) {
    this.rootView = rootView;
    this.itemAvatarIv = itemAvatarIv;
    this.itemTitleIconIv = itemTitleIconIv;
    this.itemTitleTv = itemTitleTv;
    this.itemTimeTv = itemTimeTv;
    this.itemTypeIconIv = itemTypeIconIv;
    this.itemAmountTv = itemAmountTv;
    this.itemAddValueTv = itemAddValueTv;
    this.itemVideoIcon = itemVideoIcon;
    this.itemDurationTv = itemDurationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumeRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumeRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.consume_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumeRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Order follows the constructor arguments, from recordAvatar to recordDuration. The first null
    // breaks out, so the exception names only that id, even when later ones are missing too.
    missingId: {
      id = R.id.recordAvatar;
      ImageView itemAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarIv == null) {
        break missingId;
      }

      id = R.id.recordTitleIcon;
      ImageView itemTitleIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleIconIv == null) {
        break missingId;
      }

      id = R.id.recordTitle;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.recordTime;
      TextView itemTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTimeTv == null) {
        break missingId;
      }

      id = R.id.recordTypeIcon;
      ImageView itemTypeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeIconIv == null) {
        break missingId;
      }

      id = R.id.recordAmount;
      TextView itemAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAmountTv == null) {
        break missingId;
      }

      id = R.id.recordAddValue;
      TextView itemAddValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAddValueTv == null) {
        break missingId;
      }

      id = R.id.recordVideoIcon;
      ImageView itemVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoIcon == null) {
        break missingId;
      }

      id = R.id.recordDuration;
      TextView itemDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDurationTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs last; a root of another type throws ClassCastException
      // after every lookup has succeeded.
      return new ConsumeRecordItemBinding((ConstraintLayout) rootView, itemAvatarIv, itemTitleIconIv, itemTitleTv, itemTimeTv, itemTypeIconIv, itemAmountTv, itemAddValueTv, itemVideoIcon, itemDurationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the layout LayoutIds.banMemberItem: an avatar, a name, a
 * badge, two LinearLayout rows and three value texts, all under a ConstraintLayout root. inflate
 * produces the layout detached, optionally adds it to parent, and hands the root to bind. bind
 * resolves eight children by id in a fixed order and returns a binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.family.Ids;
import app.res.primary.LayoutIds;

public final class ProfileInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView thirdValue;

  public ProfileInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView nameText, @NonNull ImageView badgeImage, @NonNull LinearLayout firstRow,
      @NonNull TextView firstValue, @NonNull LinearLayout secondRow,
      @NonNull TextView secondValue, @NonNull TextView thirdValue) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.badgeImage = badgeImage;
    this.firstRow = firstRow;
    this.firstValue = firstValue;
    this.secondRow = secondRow;
    this.secondValue = secondValue;
    this.thirdValue = thirdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's own root reaches bind. Attaching is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.banMemberItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error below.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several are missing. If both
      // first_row and third_value are absent, the block is left at first_row and the message names
      // it.
      id = Ids.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Ids.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = Ids.info_badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = Ids.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = Ids.first_value;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = Ids.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = Ids.second_value;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = Ids.third_value;
      TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails with
      // ClassCastException, even when all eight children exist.
      return new ProfileInfoBinding((ConstraintLayout) rootView, avatarImage, nameText, badgeImage,
          firstRow, firstValue, secondRow, secondValue, thirdValue);
    }
    // id still holds the value set just before the failed lookup. getResourceName expands it to
    // the package:type/name text that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

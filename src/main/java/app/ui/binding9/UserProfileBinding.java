/*
 * Inflates a ConstraintLayout layout, or wraps one already inflated, and exposes thirteen of its
 * views as public final fields beside the private root. The one-argument inflate delegates to the
 * three-argument one, which hands the new root to bind. bind looks up each view in turn and calls
 * the private constructor only once all were found; otherwise it throws. Callers then read the
 * fields directly and use getRoot to place the tree.
 */
package app.ui.binding9;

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
import com.melnetia.jalralio.R;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * View binding of res/layout/live_call_top_video.xml: the views the live screens look up by id.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ImageView beautyIcon;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView introText;

  @NonNull
  public final LinearLayout live1v1RoomTopInfoLl;

  @NonNull
  public final ImageView minIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final UikitSexAgeView sexAgeView;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final TextView tagText;

  private UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ageText, @NonNull ImageView beautyIcon, @NonNull ConstraintLayout detailLayout, @NonNull TextView introText, @NonNull LinearLayout live1v1RoomTopInfoLl, @NonNull ImageView minIcon, @NonNull TextView nameText, @NonNull TextView nicknameText, @NonNull ImageView reportIcon, @NonNull UikitSexAgeView sexAgeView, @NonNull ImageView sexIcon, @NonNull ConstraintLayout tagLayout, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.ageText = ageText;
    this.beautyIcon = beautyIcon;
    this.detailLayout = detailLayout;
    this.introText = introText;
    this.live1v1RoomTopInfoLl = live1v1RoomTopInfoLl;
    this.minIcon = minIcon;
    this.nameText = nameText;
    this.nicknameText = nicknameText;
    this.reportIcon = reportIcon;
    this.sexAgeView = sexAgeView;
    this.sexIcon = sexIcon;
    this.tagLayout = tagLayout;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so the layout_ attributes
    // on the root are dropped and the container the caller adds it to supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root rather than parent,
    // while parent still lends its layout params. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.live_call_top_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first. A null lookup breaks out of this block with id still naming
    // that view, so the code after it reports exactly which one the layout lacks.
    missingId: {
      // Lookups run in this fixed order, so only the first absent view is reported: a layout
      // lacking both intro_text and tag_text fails on intro_text.
      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.beauty_icon;
      ImageView beautyIcon = ViewBindings.findChildViewById(rootView, id);
      if (beautyIcon == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.intro_text;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.live1v1_room_top_info_ll;
      LinearLayout live1v1RoomTopInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (live1v1RoomTopInfoLl == null) {
        break missingId;
      }

      id = R.id.min_icon;
      ImageView minIcon = ViewBindings.findChildViewById(rootView, id);
      if (minIcon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.report_icon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.sex_age_view;
      // The generic lookup casts to the declared type, so a view with this id that is not a
      // UikitSexAgeView fails with ClassCastException rather than giving null.
      UikitSexAgeView sexAgeView = ViewBindings.findChildViewById(rootView, id);
      if (sexAgeView == null) {
        break missingId;
      }

      id = R.id.sex_icon;
      ImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      ConstraintLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast, and getRoot relies on that type.
      return new UserProfileBinding((ConstraintLayout) rootView, ageText, beautyIcon, detailLayout, introText, live1v1RoomTopInfoLl, minIcon, nameText, nicknameText, reportIcon, sexAgeView, sexIcon, tagLayout, tagText);
    }
    // getResourceName gives the package:type/entry form, so the message names the id as written in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

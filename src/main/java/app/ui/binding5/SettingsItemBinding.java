/*
 * Binds the live_send_ligar_gift layout to ten typed fields. inflate builds the tree, and bind
 * looks up nine children under the ConstraintLayout root, in alphabetical id order, before
 * constructing the binding. The fields are three ConstraintLayouts (the root among them), two
 * plain Views, three ImageViews and two TextViews, so callers can set images and texts without
 * casting. Any missing child makes bind throw, naming that id.
 */
package app.ui.binding5;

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
import com.melnetia.jalralio.R;

/**
 * View binding of res/layout/live_send_ligar_gift.xml: the views the live screens look up by id.
 */
public final class SettingsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so a widget of any kind with this id satisfies the lookup, but callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View attributes;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconExtra;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final TextView labelMain;

  @NonNull
  public final ConstraintLayout sendLigarGiftClayout;

  @NonNull
  public final TextView sendLigarTitleTv;

  /**
   * A View field, not a method, despite its name: it is the child with id set_background_drawable.
   */
  @NonNull
  public final View setBackgroundDrawable;

  @NonNull
  public final ConstraintLayout setLayout;

  private SettingsItemBinding(@NonNull ConstraintLayout rootView, @NonNull View attributes, @NonNull ImageView iconEnd, @NonNull ImageView iconExtra, @NonNull ImageView iconStart, @NonNull TextView labelMain, @NonNull ConstraintLayout sendLigarGiftClayout, @NonNull TextView sendLigarTitleTv, @NonNull View setBackgroundDrawable, @NonNull ConstraintLayout setLayout) {
    this.rootView = rootView;
    this.attributes = attributes;
    this.iconEnd = iconEnd;
    this.iconExtra = iconExtra;
    this.iconStart = iconStart;
    this.labelMain = labelMain;
    this.sendLigarGiftClayout = sendLigarGiftClayout;
    this.sendLigarTitleTv = sendLigarTitleTv;
    this.setBackgroundDrawable = setBackgroundDrawable;
    this.setLayout = setLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in XML are dropped; pass a parent when
    // they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout's root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.live_send_ligar_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break from this block leaves id naming the child
    // that was absent.
    missingId: {
      id = R.id.attributes;
      View attributes = ViewBindings.findChildViewById(rootView, id);
      if (attributes == null) {
        break missingId;
      }

      id = R.id.icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.icon_extra;
      ImageView iconExtra = ViewBindings.findChildViewById(rootView, id);
      if (iconExtra == null) {
        break missingId;
      }

      id = R.id.icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.label_main;
      TextView labelMain = ViewBindings.findChildViewById(rootView, id);
      if (labelMain == null) {
        break missingId;
      }

      id = R.id.send_ligar_gift_clayout;
      // Assigned as a ConstraintLayout, so a different widget at this id fails with
      // ClassCastException.
      ConstraintLayout sendLigarGiftClayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLigarGiftClayout == null) {
        break missingId;
      }

      id = R.id.send_ligar_title_tv;
      TextView sendLigarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sendLigarTitleTv == null) {
        break missingId;
      }

      id = R.id.set_background_drawable;
      View setBackgroundDrawable = ViewBindings.findChildViewById(rootView, id);
      if (setBackgroundDrawable == null) {
        break missingId;
      }

      id = R.id.set_layout;
      ConstraintLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast assumes the layout's top element
      // is a ConstraintLayout.
      return new SettingsItemBinding((ConstraintLayout) rootView, attributes, iconEnd, iconExtra, iconStart, labelMain, sendLigarGiftClayout, sendLigarTitleTv, setBackgroundDrawable, setLayout);
    }
    // Example: every child up to label_main is found but send_ligar_gift_clayout is absent, so id
    // is R.id.send_ligar_gift_clayout and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

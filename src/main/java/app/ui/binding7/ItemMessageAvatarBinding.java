/*
 * Wraps a row inflated from R.layout.item_withdraw_agent and gives typed access to its six child
 * views. Both inflate overloads end in bind. bind looks each child up by id in a fixed order and
 * builds the binding only when every lookup succeeds. The first missing id stops the search and is
 * reported by its resource name.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;
import com.obrovan.core.uikit.view.sex.UikitSexAgeView;

/**
 * Binds R.layout.item_withdraw_agent: one withdraw agent (avatar, name, id, intro, sex and age, request button).
 */
public final class ItemMessageAvatarBinding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot so callers can place it in a list or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final UikitSexAgeView tagView;

  @NonNull
  public final Button btnAction;

  private ItemMessageAvatarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvInfo, @NonNull TextView tvDesc, @NonNull UikitSexAgeView tagView, @NonNull Button btnAction) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
    this.tvDesc = tvDesc;
    this.tagView = tagView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemMessageAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, and parent only supplies layout params; the root is
   * added by hand when attachToParent is true. In that case parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static ItemMessageAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_withdraw_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAvatarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // A null lookup breaks out of this labeled block, and reaching the return inside means all six
    // views exist. Example: if tvInfo is absent, id is still R.id.tvInfo at the break, so the
    // exception message ends with a name of the form package:id/tvInfo.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tagView;
      UikitSexAgeView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMessageAvatarBinding((LinearLayout) rootView, ivAvatar, tvName, tvInfo, tvDesc, tagView, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

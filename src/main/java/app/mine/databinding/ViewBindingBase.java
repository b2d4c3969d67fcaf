/*
 * Gives typed access to a host recommendation row's avatar and nickname. inflate builds the row
 * from LayoutIds.layoutItemHostRecommendMember, attaches it only on request, and hands the root to
 * bind. bind finds both children by their ViewIds ids and throws when either is missing.
 */
package app.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.primary.LayoutIds;
import app.res.primary.ViewIds;

/**
 * View binding of one host recommendation row: the member's avatar and nickname.
 */
public final class ViewBindingBase implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  private ViewBindingBase(@NonNull LinearLayout root, @NonNull ImageView ivAvatar,
      @NonNull TextView tvNickname) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutItemHostRecommendMember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBindingBase bind(@NonNull View rootView) {
    // id holds the id being looked up, so a null result falls through to the throw with that id. A
    // missing avatar reports hostAvatar, and a missing nickname reports hostNickname.
    int id = ViewIds.hostAvatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar != null) {
      id = ViewIds.hostNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ViewBindingBase((LinearLayout) rootView, ivAvatar, tvNickname);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the im_message_common_avatar layout and exposes its ConstraintLayout root and five
 * children: a flow layout, an icon, a title, an action button and a count text. The one-argument
 * inflate delegates with no parent. The three-argument form inflates, optionally attaches, and
 * calls bind, which resolves the children in declaration order and throws NullPointerException
 * naming the first absent id, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.BaseFlowLayout;

import res.R;

public final class ItemMessageAvatarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvCountText;

  public ItemMessageAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseFlowLayout flowLayout, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitleText, @NonNull Button btnAction, @NonNull TextView tvCountText) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.ivIcon = ivIcon;
    this.tvTitleText = tvTitleText;
    this.btnAction = btnAction;
    this.tvCountText = tvCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root pointing at the layout's own root; attaching here would make
    // inflate return parent instead.
    View root = inflater.inflate(R.layout.im_message_common_avatar, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id appears in the error. If both iv_icon and tv_count_text
    // are absent, the break happens at iv_icon and the message reports only that id.
    missingId: {
      id = R.id.flow_layout;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title_text;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_count_text;
      TextView tvCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvCountText == null) {
        break missingId;
      }

      return new ItemMessageAvatarBinding((ConstraintLayout) rootView, flowLayout, ivIcon,
          tvTitleText, btnAction, tvCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

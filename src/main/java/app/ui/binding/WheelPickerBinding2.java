/*
 * Binds the im_dialog_wheel_picker layout, which holds two WheelViews, an icon, a title, a confirm
 * button and a cancel text under a ConstraintLayout root. The one-argument inflate forwards with
 * no parent. The three-argument form inflates unattached and optionally adds the root to parent.
 * bind then resolves the six child ids in order, building the binding only if all are found and
 * otherwise throwing with the name of the first missing one.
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

import com.contrarywind.view.WheelView;

import res.R;

public final class WheelPickerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WheelView firstWheelView;

  @NonNull
  public final WheelView secondWheelView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvCancel;

  public WheelPickerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull WheelView firstWheelView, @NonNull WheelView secondWheelView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitleText, @NonNull Button btnConfirm,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.firstWheelView = firstWheelView;
    this.secondWheelView = secondWheelView;
    this.ivIcon = ivIcon;
    this.tvTitleText = tvTitleText;
    this.btnConfirm = btnConfirm;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root is free-standing and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater hands back the layout root rather than parent, and bind
    // needs that root to cast.
    View root = inflater.inflate(R.layout.im_dialog_wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The two wheel views are checked first, so a layout missing first_wheel_view reports that id
    // even if the picker icon, title or buttons are also absent.
    missingId: {
      id = R.id.first_wheel_view;
      WheelView firstWheelView = ViewBindings.findChildViewById(rootView, id);
      if (firstWheelView == null) {
        break missingId;
      }

      id = R.id.second_wheel_view;
      WheelView secondWheelView = ViewBindings.findChildViewById(rootView, id);
      if (secondWheelView == null) {
        break missingId;
      }

      id = R.id.iv_picker_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_picker_title;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
      return new WheelPickerBinding2((ConstraintLayout) rootView, firstWheelView, secondWheelView,
          ivIcon, tvTitleText, btnConfirm, tvCancel);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

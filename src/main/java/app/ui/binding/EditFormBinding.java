/*
 * Inflates or wraps the im_message_common_editor layout and keeps direct references to its nine
 * child views and its LinearLayout root. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It either builds the binding or throws a NullPointerException
 * naming the first id it could not find, so callers never receive a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

import res.R;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final StateConstraintLayout editTextLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final TextView tvSubtitleText;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvSecondText;

  public EditFormBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull StateConstraintLayout editTextLayout, @NonNull View line,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitleText,
      @NonNull TextView tvSubtitleText, @NonNull Button btnAction,
      @NonNull TextView tvFirstText, @NonNull TextView tvSecondText) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.line = line;
    this.ivIcon = ivIcon;
    this.tvTitleText = tvTitleText;
    this.tvSubtitleText = tvSubtitleText;
    this.btnAction = btnAction;
    this.tvFirstText = tvFirstText;
    this.tvSecondText = tvSecondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never dereferenced because attachToParent is false, so the root is left
    // detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when the caller asks for it, because LayoutInflater would
    // then return parent instead of the layout root, and bind needs the root itself; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.im_message_common_editor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the fixed order below, so when several views are absent only the first is
    // reported. For example, if edit_text and edit_text_layout are found but line is not, id still
    // holds R.id.line at the break and the message names line.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text_layout;
      StateConstraintLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.tv_subtitle_text;
      TextView tvSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleText == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_count_text;
      TextView tvFirstText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.tv_second_text;
      TextView tvSecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditFormBinding((LinearLayout) rootView, editText, editTextLayout, line, ivIcon,
          tvTitleText, tvSubtitleText, btnAction, tvFirstText, tvSecondText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the im_message_flow_tags layout, which has a ConstraintLayout root, a BaseFlowLayout and
 * three TextViews. inflate never attaches during inflation; it adds the view to the parent itself
 * when asked and then hands the root to bind. bind resolves the four children in order and throws
 * on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.BaseFlowLayout;

import res.R;

public final class FlowTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseFlowLayout flowLayout;

  @NonNull
  public final TextView tvFirstText;

  @NonNull
  public final TextView tvSecondText;

  @NonNull
  public final TextView tvThirdText;

  public FlowTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseFlowLayout flowLayout, @NonNull TextView tvFirstText,
      @NonNull TextView tvSecondText, @NonNull TextView tvThirdText) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.tvFirstText = tvFirstText;
    this.tvSecondText = tvSecondText;
    this.tvThirdText = tvThirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects, while parent
    // still provides layout params. There is no overload without a parent here, so callers pass
    // parent explicitly.
    View root = inflater.inflate(R.layout.im_message_flow_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before its result is tested, so a break leaves the id of whichever
    // view came back null. With flow_layout missing, the message names flow_layout and no later
    // lookup runs.
    missingId: {
      id = R.id.flow_layout;
      BaseFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      TextView tvFirstText = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstText == null) {
        break missingId;
      }

      id = R.id.btn_action;
      TextView tvSecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondText == null) {
        break missingId;
      }

      id = R.id.tv_count_text;
      TextView tvThirdText = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout with another root type throws
      // ClassCastException.
      return new FlowTagsBinding((ConstraintLayout) rootView, flowLayout, tvFirstText, tvSecondText,
          tvThirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

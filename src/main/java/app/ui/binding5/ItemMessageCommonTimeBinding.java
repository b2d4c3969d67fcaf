/*
 * Gives typed access to the ten children of a ConstraintLayout-rooted message row: three images,
 * two LinearLayout rows, four text views and a state-aware ConstraintLayout from the UI kit.
 * inflate builds the tree from the item_message_common_time layout, attaches it to the parent only
 * if asked and passes it to bind. bind resolves the children in a fixed order and throws on the
 * first one absent, so no binding is built from a partial tree.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrovan.core.uikit.view.stateview.StateConstraintLayout;

public final class ItemMessageCommonTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconExtra;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView labelMain;

  @NonNull
  public final TextView labelSub;

  @NonNull
  public final StateConstraintLayout stateLayout;

  @NonNull
  public final TextView valueText;

  /**
   * Parameter order follows the lookup order in bind rather than the field declaration order; with
   * three ImageViews and four TextViews, a swapped argument still compiles, so any edit to bind's
   * call must keep this order.
   */
  public ItemMessageCommonTimeBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView iconStart, @NonNull ImageView iconEnd, @NonNull LinearLayout actionRow,
      @NonNull ImageView iconExtra, @NonNull LinearLayout infoRow, @NonNull TextView labelMain,
      @NonNull StateConstraintLayout stateLayout, @NonNull TextView labelSub,
      @NonNull TextView valueText, @NonNull TextView footerText) {
    this.root = root;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.actionRow = actionRow;
    this.iconExtra = iconExtra;
    this.infoRow = infoRow;
    this.labelMain = labelMain;
    this.stateLayout = stateLayout;
    this.labelSub = labelSub;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessageCommonTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflate call itself passes false, so the parent still supplies layout params, and
    // addView below does the attaching only when requested.
    View root = inflater.inflate(app.live.stage.LayoutIds.item_message_common_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCommonTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // A missing child breaks out here with id still set to that child's ID, skipping every later
    // lookup.
    missingId: {
      id = app.live.stage.ViewIds.message_time_icon_start;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_icon_end;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_icon_extra;
      ImageView iconExtra = ViewBindings.findChildViewById(rootView, id);
      if (iconExtra == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_label_main;
      TextView labelMain = ViewBindings.findChildViewById(rootView, id);
      if (labelMain == null) {
        break missingId;
      }

      // The state layout is assigned to its UI kit type, so a view with this ID but of another
      // class fails with a ClassCastException rather than the missing-view error.
      id = app.live.stage.ViewIds.message_time_state_layout;
      StateConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_label_sub;
      TextView labelSub = ViewBindings.findChildViewById(rootView, id);
      if (labelSub == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = app.live.stage.ViewIds.message_time_footer;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten children are found.
      return new ItemMessageCommonTimeBinding((ConstraintLayout) rootView, iconStart, iconEnd,
          actionRow, iconExtra, infoRow, labelMain, stateLayout, labelSub, valueText, footerText);
    }
    // For example, if the first five children resolve but label_main is missing, id equals
    // message_time_label_main here and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
